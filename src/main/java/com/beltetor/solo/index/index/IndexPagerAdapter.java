/*
 * ViewPager adapter for the five main tabs, whose positions are named in TabIndex. Each fragment
 * is created the first time its position is requested and is then served from a SparseArray cache.
 * Every page is reported as changed, so a data-set change makes the pager request its pages again.
 */
package com.beltetor.solo.index.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.beltetor.instrument.dictionary.mainpage.ui.MainPageContainerFragment;
import com.beltetor.solo.community.view.FingerCommunityFragment;
import com.beltetor.solo.index.course.FingerCourseFragment;
import com.beltetor.solo.learn_music.fragment.LearnMusicFragment;
import com.beltetor.solo.user.UserCenterPersonalFragment;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab positions; getItem's switch and getCount's fixed count of 5 both rely on these running
     * from 0 to 4.
     */
    public interface TabIndex {
        int LEARN_MUSIC = 0;
        int COURSE = 1;
        int MAIN_PAGE = 2;
        int COMMUNITY = 3;
        int USER_CENTER = 4;
    }

    /**
     * Holds each created fragment, so when the pager destroys a page and later requests it again,
     * getItem returns the same instance.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    private ViewPager viewPager;

    public IndexPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) == null) {
            Fragment fragment = null;
            switch (position) {
                case TabIndex.LEARN_MUSIC:
                    fragment = new LearnMusicFragment();
                    break;
                case IndexPagerAdapter.TabIndex.COURSE:
                    fragment = new FingerCourseFragment();
                    break;
                case IndexPagerAdapter.TabIndex.MAIN_PAGE:
                    fragment = new MainPageContainerFragment();
                    break;
                case IndexPagerAdapter.TabIndex.COMMUNITY:
                    fragment = new FingerCommunityFragment();
                    break;
                case IndexPagerAdapter.TabIndex.USER_CENTER:
                    fragment = new UserCenterPersonalFragment();
                    break;
            }
            // A position outside 0 to 4 matches no case, so null is cached for it.
            fragments.put(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop every page, and the pages are then rebuilt
        // through getItem from the cache.
        return PagerAdapter.POSITION_NONE;
    }
}
