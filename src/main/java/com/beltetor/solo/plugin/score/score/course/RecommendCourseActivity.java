/*
 * Hosts the recommended-course list. The title bar gets a search button that routes to the general
 * search page, and the RecommendCourseRequest from the launching Intent is handed to a new
 * RecommendCourseFragment as a fragment argument.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

/**
 * 推荐课程列表
 */
@Description(name = "【曲谱】推荐课程列表")
@Route(path = "/tools/score_recommend_course")
public class RecommendCourseActivity extends SimpleActivity {

    /**
     * The same key names both the Intent extra read here and the fragment argument that
     * RecommendCourseFragment reads back in its onCreate.
     */
    public static final String RECOMMEND_COURSE_REQUEST = "recommendCourseRequest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search")
                        .navigation();
            }
        });
    }

    @Override
    protected String getCenterText() {
        return "推荐课程";
    }

    @Override
    protected Fragment getFragment() {
        Fragment fragment = new RecommendCourseFragment();

        Intent intent = getIntent();
        // A missing extra gives null, which is put in the Bundle unchanged and becomes the
        // fragment's request body.
        RecommendCourseRequest recommendCourseRequest = (RecommendCourseRequest) intent.getSerializableExtra(RECOMMEND_COURSE_REQUEST);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RECOMMEND_COURSE_REQUEST, recommendCourseRequest);
        fragment.setArguments(bundle);
        return fragment;
    }
}
