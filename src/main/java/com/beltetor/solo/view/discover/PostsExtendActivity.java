/*
 * Shows every extended post category as a swipeable tab. loadData hands the base class's callback
 * to PostManager to fetch the category list. When it arrives, onSuccess builds a ViewPager with
 * one PostsExtendFragment per category and binds a SlidingTabLayout to it. If the launching intent
 * carried a non-zero "categoryId", the pager then moves to the tab with that id.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

import java.util.ArrayList;

/**
 * @package com.beltetor.solo.view.discover
 * @description 【发现】全部专栏
 */
@Description(name = "【发现】全部专栏")
public class PostsExtendActivity extends ActivityWithClickableErrorPage<ArrayList<PostsExtendCategoryResponse>> {

    private SlidingTabLayout sliding_tab;
    private ViewPager        view_pager;

    /**
     * Category to open on. It is read from the intent in onCreate and used in onSuccess once the
     * categories have arrived; 0 means no preselection.
     */
    private Long directCategory = 0L;

    @Override
    protected int getFromPage() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("所有专题");

        // A missing extra gives 0L, so the pager stays on the first tab.
        directCategory = getIntent().getLongExtra("categoryId", 0L);
    }

    @Override
    public void loadData(OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> callback) {
        PostManager.getInstance().fetchExtendCategories(this, callback);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.posts_extend_aty;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> callback, ArrayList<PostsExtendCategoryResponse> data) {
        // The pager is looked up only after data arrives, so it is never touched before a
        // successful load.
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        final ArrayList<PostsExtendCategoryResponse> categories = data;
        // Keeps up to four pages on each side of the current one alive, so nearby categories are
        // not rebuilt on every swipe.
        view_pager.setOffscreenPageLimit(4);
        // A state pager adapter destroys pages outside the offscreen limit, and getItem rebuilds
        // them from the category list.
        view_pager.setAdapter(new FragmentStatePagerAdapter(PostsExtendActivity.this.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getTitle();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets its category id and title as arguments. PostsExtendFragment reads
                // them in initQuery and createFragment.
                PostsExtendFragment fragment = new PostsExtendFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("categoryId", categories.get(position).getId());
                bundle.putString("categoryName", getPageTitle(position).toString());
                fragment.setArguments(bundle);
                // Only the first tab's page gets this description here.
                if (position == 0) {
                    fragment.setDescription("【拓展】课外讲堂-" + getPageTitle(position).toString());
                }
                return fragment;
            }
        });

        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);

        sliding_tab.setCustomTabView(R.layout.tab_post_extends, R.id.tv_tab);
        sliding_tab.setShowIndicator(true);
        sliding_tab.setSelectedIndicatorColors(DisplayUtils.getColorValue(R.color.primary));
        sliding_tab.setDistributeEvenly(true);
        sliding_tab.setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        // The pager is attached after its adapter is set, since the tab titles come from
        // getPageTitle.
        sliding_tab.setViewPager(view_pager);

        // The loop has no break, so with duplicate ids the last match wins. For example, with
        // directCategory 7 and ids [3, 7, 9], the pager moves to index 1.
        if (directCategory != 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (directCategory.equals(categories.get(i).getId())) {
                    view_pager.setCurrentItem(i);
                }
            }
        }
    }

}
