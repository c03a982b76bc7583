/*
 * Screen for the course-update notification list, reachable through the router path on the class.
 * It sets the title and a back arrow, and hosts TrainingCourseUpdateFragment in
 * fragment_container. Every finish call also posts a CourseUpdateNotify CommonStateEvent, so
 * subscribers learn the screen has closed.
 */
package com.beltetor.solo.view.training.courseupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/teaching/notification_post_list")
@Description(name = "【训练】课程动态通知列表")
public class TrainingCourseUpdateActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_course_landing_page);
        setCenterText("课程动态通知");
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TrainingCourseUpdateFragment trainingCourseUpdateFragment = new TrainingCourseUpdateFragment();
        // Replace removes any fragment already in the container rather than stacking a second list
        // on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, trainingCourseUpdateFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // This is posted after super.finish on each call, including the back-arrow path above.
        EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.CourseUpdateNotify));
    }

    public static final void start(Context context) {
        // Callers can use getIntent directly when they need to add flags or extras before
        // starting.
        context.startActivity(getIntent(context));
    }

    public static final Intent getIntent(Context context) {
        return new Intent(context, TrainingCourseUpdateActivity.class);
    }
}
