/*
 * Plain Fragment subclass with no members of its own; EarnFragment extends it.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
