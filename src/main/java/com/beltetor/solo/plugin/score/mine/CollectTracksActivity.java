/*
 * Shows the user's scores as a two-tab pager, with ScoreFavoriteFragment on the first tab and
 * ScoreMineUploadFragment on the second. onCreate fills categoryList with the tab titles and wires
 * the upload image to a router path. It then builds a FragmentStatePagerAdapter whose page count
 * and titles come from that list and whose pages come from an LruCache keyed by position. The
 * adapter and the SlidingTabLayout are set up only in a runnable posted 100 ms later, so both
 * steps run after onCreate has returned.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】曲谱")
public class CollectTracksActivity extends CommonActionBar {

    /**
     * Tab titles in page order. Its size is the page count, and getItem gives an upload fragment
     * to any position other than 0.
     */
    private List<String> categoryList = new ArrayList<>();

    private SlidingTabLayout sliding_tab;
    private ViewPager view_pager;
    private ImageView ivPicScoreUpload;


    /**
     * Page fragments keyed by position. Its capacity of 2 covers both tabs, so neither entry is
     * evicted.
     */
    private LruCache<Integer, Fragment> fragmentSparseArray;

    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_score_activity);
        setCenterText("我的曲谱");
        // Order matters: getItem maps position 0 to the favorites fragment and position 1 to the
        // uploads fragment.
        categoryList.add("我收藏的");
        categoryList.add("我上传的");
        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) findViewById(R.id.view_pager);

        ivPicScoreUpload = (ImageView) findViewById(R.id.iv_picscore_upload);
        ivPicScoreUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });
        fragmentSparseArray = new LruCache<>(2);
        // A limit of 2 keeps both pages alive while either one is shown.
        view_pager.setOffscreenPageLimit(2);

        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return categoryList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categoryList.get(position);
                }

                @Override
                public Fragment getItem(int position) {
                    // Builds a fragment only on a cache miss, so repeated calls for one position
                    // return the same instance.
                    if (fragmentSparseArray.get(position) == null) {
                        if (position == 0) {
                            ScoreFavoriteFragment scoreFavoriteFragment = new ScoreFavoriteFragment();
                            fragmentSparseArray.put(position, scoreFavoriteFragment);
                        } else {
                            ScoreMineUploadFragment scoreMineUploadFragment = new ScoreMineUploadFragment();
                            fragmentSparseArray.put(position, scoreMineUploadFragment);
                        }
                    }
                    return fragmentSparseArray.get(position);
                }
            };

        }
        view_pager.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The adapter is set before setViewPager below, so the tab strip is bound to a
                // pager that already has its pages.
                view_pager.setAdapter(pagerAdapter);
                sliding_tab.setCustomTabView(com.beltetor.solo.host.R.layout.tab_user_center, com.beltetor.solo.host.R.id.text1);
                sliding_tab.setShowIndicator(true);
                sliding_tab.setSelectedIndicatorColors(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primary));
                sliding_tab.setDistributeEvenly(false);
                sliding_tab.setTabMode(SlidingTabLayout.MODE_FIXED);
                sliding_tab.setBackgroundColor(DisplayUtils.getColorValue(R.color.color_10));
                sliding_tab.setViewPager(view_pager);
            }
        }, 100);
    }

}
