/*
 * Serves the post-collect sub-layout route by hosting a SubLayoutFragment. The fragment's
 * arguments carry the injected title and layoutConfId, plus dataType 308, which picks the response
 * type it parses. The activity also reports the page's visibility to analytics under a label built
 * from the title.
 */
package com.beltetor.solo.index.course.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/home/learn_subject_good_course")
public class FingerPostCollectSubLayoutActivity extends SimpleActivity {

    @Autowired
    String title;
    @Autowired
    long layoutConfId=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's own layout supplies the back, title and search views.
        this.getSupportActionBar().hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page as shown under a fixed prefix plus the title. onPause sends the same
        // label with false, so the two calls pair up for each visible period.
        AnalyticsManager.recordPage("【选课】"+title, this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.recordPage("【选课】"+title, this, false);
    }

    @Override
    protected Fragment getFragment() {
        Fragment fragment = new SubLayoutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(SubLayoutFragment.ARG_LAYOUT_ID, layoutConfId);
        bundle.putString(SubLayoutFragment.ARG_TITLE, title);
        // With 308, SubLayoutFragment parses CoursePagePostsInfoCollectResponse lists and sends
        // 308 as the request body's dataType.
        bundle.putInt(SubLayoutFragment.ARG_DATA_TYPE, 308);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getCenterText() {
        // No center text is supplied here, because the fragment sets the title text itself.
        return null;
    }
}
