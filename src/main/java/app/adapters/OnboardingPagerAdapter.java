/*
 * Two-page pager holding an EarnFragment and a HistoryFragment built once in the constructor.
 * getItem hands out those same instances by position, and getCount follows the list size, so
 * adding a fragment to the list adds a page.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.EarnFragment;
import app.fragments.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    // Constructor
    public OnboardingPagerAdapter(FragmentManager frg) {
        super(frg);
        fragments = new ArrayList<Fragment>();
        fragments.add(new EarnFragment());
        fragments.add(new HistoryFragment());
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override public int getCount() {
        return fragments.size();
    }
}
