/*
 * Supplies the main page's three tabs. Positions 0, 1 and 2 map to the mall, forum and discovery
 * fragments, with titles taken from TAB_TITLE.
 */
package com.beltetor.solo.view.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.discover.DiscoveryFragment;
import com.beltetor.solo.view.forum.ForumFragment;
import com.beltetor.solo.view.item.MallFragment;

public class IndexPageFragmentPageAdapter extends FragmentStatePagerAdapter {

    private static final String[] TAB_TITLE = new String[] { "IN货", "社区", "发现" };

    /**
     * Caches each fragment by position. getItem therefore builds a fragment, and sends its e46
     * event, only the first time that position is requested on this adapter.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    public IndexPageFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case, so null is cached and returned for it.
        if (fragmentSparseArray.get(position) == null) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    UMengUtil.SendEventToUmeng(TuoApplication.instance, "e46", "selectName", TAB_TITLE[0]);
                    fragment = new MallFragment();
                    break;
                case 1:
                    UMengUtil.SendEventToUmeng(TuoApplication.instance, "e46", "selectName", TAB_TITLE[1]);
                    fragment = new ForumFragment();
                    break;
                case 2:
                    UMengUtil.SendEventToUmeng(TuoApplication.instance, "e46", "selectName", TAB_TITLE[2]);
                    fragment = new DiscoveryFragment();
                    break;
            }
            fragmentSparseArray.put(position, fragment);
        }
        return fragmentSparseArray.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLE[position];
    }

    @Override
    public int getCount() {
        // Must match the length of TAB_TITLE, because getPageTitle indexes that array directly.
        return 3;
    }
}
