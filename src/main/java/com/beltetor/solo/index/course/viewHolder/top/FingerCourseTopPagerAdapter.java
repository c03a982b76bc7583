/*
 * Supplies the pages of a top carousel that mixes at most one head-picture page with a list of
 * banner pages, and posts banner impression events. setData loads a response, reads a stored
 * collapsed flag and computes headPicPosition. getItem, getCount and the page listener all use
 * that position to map pager indexes to banner indexes. When the head-picture page reports a
 * collapse, the adapter drops that page, rebuilds every page and stores the flag for this category
 * and version.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadModuleResponse;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadPicResponse;
import com.beltetor.solo.index.course.viewHolder.top.event.FingerCourseTopCloseEvent;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.List;

public class FingerCourseTopPagerAdapter extends FragmentStatePagerAdapter {
    private CoursePageHeadModuleResponse pageHeadResponse;
    private List<CoursePageHeadPicResponse> headPicList;
    private List<BannerDO> bannerList;
    private boolean collapsed;

    /**
     * Holds the pages built by getItem, keyed by pager position; it must be cleared whenever
     * positions can shift, or old pages would show at the wrong index.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    /**
     * Pager index of the head-picture page, or -1 when there is none.
     */
    private int headPicPosition = -1;

    private Context context;

    public FingerCourseTopPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        // The listener only runs once the pager registers it, which the view holder does through
        // getPageChangeListener.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == headPicPosition) {
                    return;
                }
                int i = position;
                // With the head picture first, every banner sits one page later, so with 3 banners
                // pages 1 to 3 map to banners 0 to 2; with it last or absent, positions equal
                // banner indexes.
                if (headPicPosition == 0) {
                    i = position - 1;
                }
                AdsTracker.getInstance().postShowEvent(FingerCourseTopPagerAdapter.this.context,
                        "选课_顶部大Banner", position, null,
                        bannerList.get(i).getType() + "",
                        bannerList.get(i).getId() + "");


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    public void setData(CoursePageHeadModuleResponse pageHeadResponse) {
        fragmentCache.clear();
        this.pageHeadResponse = pageHeadResponse;
        this.headPicList = pageHeadResponse.getHeadPicResponseList();
        this.bannerList = pageHeadResponse.getBannerResponseList();
        // The key joins the category id and the response version, so a collapse stored under one
        // version does not hide the head picture of another.
        this.collapsed = AppPreferences.getDefaultBoolean("KEY_COLLAPSE_"
                + CategoryPreferences.getCategoryId() + "_"
                + NullDefaults.nullToZero(this.pageHeadResponse.getVersion()), false);
        // Must run after the lists and the collapsed flag are set, since it reads all three.
        updateHeadPicPosition();
    }

    @Override
    public Fragment getItem(int position) {
        // The cache hands back the same fragment for a position until setData or a collapse clears
        // it.
        if (fragmentCache.get(position) == null) {
            TuoFragment fragment;
            if (position == headPicPosition) {
                //暂时只取[0]
                fragment = FingerCourseHeadPicFragment.newInstance(headPicList.get(0), NullDefaults.nullToZero(pageHeadResponse.getVersion()));
                ((FingerCourseHeadPicFragment) fragment).setOnCollapsedListener(new FingerCourseHeadPicFragment.OnCollapsedListener() {
                    @Override
                    public void onCollapsed() {
                        onHeadPicCollapsed();
                    }
                });
            } else {
                //headPicPosition == 0 ? 首位为头图,其余为banner
                fragment = FingerCourseHeadBannerFragment.newInstance(bannerList.get(headPicPosition == 0 ? position - 1 : position), position);
            }
            fragmentCache.put(position, fragment);
        }
        return fragmentCache.get(position);
    }

    @Override
    public int getCount() {
        // Counts one head-picture page at most, however long the list is, plus one per banner: 1
        // head picture and 3 banners give 4 pages, or 3 once collapsed.
        int count = 0;
        if (CollectionUtils.isNotEmpty(headPicList)) {
            //折叠时不显示头图
            if (!collapsed) {
                count += 1;
            }
        }
        if (CollectionUtils.isNotEmpty(bannerList)) {
            count += bannerList.size();
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, which a
        // collapse needs because it moves every banner's position.
        return POSITION_NONE;
    }

    /**
     * 开始或者暂停视频
     */
    public void setVideoMode(int position, boolean enable) {
        // Only a cached head-picture page reacts; banner pages and positions not yet built are
        // ignored.
        Fragment fragment = fragmentCache.get(position);
        if (fragment instanceof FingerCourseHeadPicFragment) {
            ((FingerCourseHeadPicFragment) fragment).changeVideoMode(enable);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    private void updateHeadPicPosition() {
        boolean headPicFirst = pageHeadResponse.getSequenceType() == 0;
        if (CollectionUtils.isEmpty(headPicList) || collapsed) {
            headPicPosition = -1;
        } else {
            if (headPicFirst) {
                headPicPosition = 0;
            } else {
                // Any sequenceType other than 0 puts the head picture after the banners, so with 2
                // banners it is page 2, or page 0 when there are no banners.
                headPicPosition = CollectionUtils.isNotEmpty(bannerList) ? bannerList.size() : 0;
            }
        }
    }

    private void onHeadPicCollapsed() {
        // This is the response's own list, so clearing it also empties it inside the response
        // object the view holder keeps for comparison.
        headPicList.clear();

        if (CollectionUtils.isEmpty(headPicList) && CollectionUtils.isEmpty(bannerList)) {
            //头图和Banner都已为空
            EventBusUtils.post(new FingerCourseTopCloseEvent());
        }

        // All cached pages are cleared, because the banner positions shift once the head picture is gone.
        fragmentCache.clear();
        // With the list now empty this yields -1, so getCount and getItem no longer produce a
        // head-picture page.
        updateHeadPicPosition();
        notifyDataSetChanged();
        // Storing true under the same key makes the next setData for this category and version
        // start collapsed.
        AppPreferences.setDefaultBoolean("KEY_COLLAPSE_"
                + CategoryPreferences.getCategoryId() + "_"
                + NullDefaults.nullToZero(pageHeadResponse.getVersion()), true);
    }
}
