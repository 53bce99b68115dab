package app.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and screens are matched by index: the count comes from fragments, titles from
     * screens.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return screens.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
