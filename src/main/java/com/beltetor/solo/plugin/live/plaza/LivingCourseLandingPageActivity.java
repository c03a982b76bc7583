/*
 * Special-area landing page that shows one tab per course category. loadData requests the category
 * list with result caching. onSuccess builds one LivingCourseLandingPageFragment per category,
 * titled by the category name, inside a sliding tab container. Each fragment gets the launching
 * intent's extras, with courseCategoryId replaced by its own category. onResume calls the
 * promotion dialog helper every time the screen comes back.
 */
package com.beltetor.solo.plugin.live.plaza;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.fragment.LivingCourseLandingPageFragment;
import com.beltetor.solo.plugin.live.widget.PromotionDialog;
import com.beltetor.solo.selfwidget.SlidingTAbWithFragment;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区落地页
 */
@Description(name = "【直播课】专区落地页")
@Route(path = "/live/special_area")
public class LivingCourseLandingPageActivity extends ActivityWithClickableErrorPage<ArrayList<CourseCategoryInfoMiniResponse>> {
    private SlidingTAbWithFragment stwf_container;

    @Autowired
    protected String channelId;
    /**
     * Filled by ARouter from the route's extras and used in the page description set in onCreate.
     */
    @Autowired
    protected String title;
    @Autowired
    protected String courseCategoryId;

    @Override
    public void loadData(OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> okHttpRequestCallBack) {
        TrainingApiManager.getInstance().queryCourseCategories(this, okHttpRequestCallBack);
        okHttpRequestCallBack.setCacheResult(true);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.sliding_tab_activity;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> okHttpRequestCallBack, ArrayList<CourseCategoryInfoMiniResponse> courseCategoryInfoMiniResponse) {
        stwf_container = (SlidingTAbWithFragment) findViewById(R.id.stwf_container);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // titles and fragments are filled at the same index, so tab i shows category i; an empty
        // response gives no tabs.
        for (int i = 0; i < courseCategoryInfoMiniResponse.size(); i++) {
            titles.add(courseCategoryInfoMiniResponse.get(i).getName());
            LivingCourseLandingPageFragment courseLandingPageFragment = new LivingCourseLandingPageFragment();
            Bundle args = new Bundle();
            // All launch extras are copied first and courseCategoryId is written after them, so
            // each tab's own category id wins over any value in the intent.
            args.putAll(getIntent().getExtras());
            args.putString("courseCategoryId",String.valueOf(courseCategoryInfoMiniResponse.get(i).getCourseCategoryId()));
            courseLandingPageFragment.setArguments(args);
            fragments.add(courseLandingPageFragment);
        }
        stwf_container.setDataList(titles, fragments);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterSearch();
        setDescription("【直播课】" + title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first; PromotionDialog decides whether anything
        // actually appears.
        PromotionDialog.showPromotion(this);
    }

    @Override
    protected int getFromPage() {
        return 0;
    }
}
