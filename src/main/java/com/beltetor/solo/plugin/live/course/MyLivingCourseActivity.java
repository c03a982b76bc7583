/*
 * Opens the recent live courses screen: onCreate sets up the action bar with a back action and a
 * title, reads the category id, and places a MyLivingCourseFragment built from that id and isPro
 * into the container.
 */
package com.beltetor.solo.plugin.live.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.fragment.MyLivingCourseFragment;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【直播课】近期直播")
@Route(path = "/live/living_list")
public class MyLivingCourseActivity extends CommonActionBar {
    private static String COURSE_CATEGORY_ID = "courseCategoryId";

    @Autowired
    protected long courseCategoryId;

    @Autowired
    protected boolean isPro = false;

    /**
     * Puts only the category id on the intent, so isPro keeps its field value, false unless
     * something else sets it.
     */
    public static void start(Context context, long courseCategoryId) {
        Intent intent = new Intent();
        intent.putExtra(COURSE_CATEGORY_ID, courseCategoryId);
        intent.setClass(context, MyLivingCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("近期直播");
        // Reads the extra again with 0 as the default, replacing any value the field held before.
        courseCategoryId = getIntent().getLongExtra(COURSE_CATEGORY_ID, 0L);
        initFrag();
    }

    private void initFrag() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MyLivingCourseFragment fragment = MyLivingCourseFragment.create(courseCategoryId, isPro);
        // replace removes any fragment already in the container, leaving this one.
        fragmentTransaction.replace(R.id.fragment_container_id,
                fragment);
        fragmentTransaction.commit();
    }

}
