package app.library.adapter;

import androidx.fragment.app.Fragment;

import b.n.a.p;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends p {
    /**
     * fragments and screens are matched by index: the count comes from fragments, titles from
     * screens.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    public TabPagerAdapter(b.n.a.i_2 fm) {
        super(fm);
    }

    public CharSequence d(int position) {
        return screens.get(position);
    }

    public int c() {
        return fragments.size();
    }
}
