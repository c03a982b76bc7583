/*
 * Lets the user pick a course for an audition coupon by loading the course categories and, on
 * success, building one tab per category. The base class calls loadData with a callback and hands
 * the returned list to onSuccess. couponId from the route is not part of the request; it only
 * travels into each tab's fragment.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.SlidingTAbWithFragment;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/audition_coupon_course")
public class AuditionDetailActivity extends ActivityWithClickableErrorPage<ArrayList<CourseCategoryInfoMiniResponse>> {

    @Autowired
    public long couponId;

    private SlidingTAbWithFragment stwf_container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCenterText("使用试听券");
    }

    @Override
    public void loadData(OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> callBack) {
        TrainingApiManager.getInstance().queryCourseCategories(this, callBack);
        // The callback is told to cache its result after the request has already been handed to
        // TrainingApiManager.
        callBack.setCacheResult(true);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.sliding_tab_activity;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> okHttpCallBack, ArrayList<CourseCategoryInfoMiniResponse> allCourseCategoryInfo) {
        // Views are looked up here rather than in onCreate, and the tab layout and background are
        // set before setDataList fills the tabs.
        stwf_container = (SlidingTAbWithFragment) findViewById(R.id.stwf_container);
        stwf_container.setTabLayoutId(R.layout.tab_audition_detail);
        stwf_container.setTabBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.color_10));

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // titles and fragments grow in step, so index i in both lists belongs to category i; for
        // example, categories with ids 3 and 7 give two tabs whose fragments carry (couponId, 3)
        // and (couponId, 7). An empty list gives no tabs.
        for (int i = 0; i < allCourseCategoryInfo.size(); i++) {
            titles.add(allCourseCategoryInfo.get(i).getName());
            AuditionDetailFragment auditionDetailFragment = new AuditionDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("couponId", couponId);
            bundle.putLong("courseCategoryId", allCourseCategoryInfo.get(i).getCourseCategoryId());
            auditionDetailFragment.setArguments(bundle);
            fragments.add(auditionDetailFragment);
        }

        stwf_container.setDataList(titles, fragments);
    }
}
