/*
 * Pager for the sign-up flow holding three fragments created once in the constructor, in the order
 * sign-up, age, email. getItem returns those same instances by index, and getCount is fixed at 3,
 * which matches the list only while exactly three fragments are added.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.SignUpAgeFragment;
import app.fragments.SignUpEmailFragment;
import app.fragments.SignUpFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager frg) {
        super(frg);

        fragments = new ArrayList<>();
        fragments.add(new SignUpFragment());
        fragments.add(new SignUpAgeFragment());
        fragments.add(new SignUpEmailFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
