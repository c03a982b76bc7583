/*
 * Lets the user choose a live course to attach to a post. It hosts the course list fragment under
 * an "add live course" title and is reachable by its route path. When a CourseItemEvent arrives,
 * it returns that course to the caller as "selectC2CCourse" with RESULT_OK and finishes. It
 * registers with the event bus in onCreate and unregisters in onDestroy.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CourseItemEvent;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/forum/post_teacher_c2c_course")
public class PostChooseLiveCourseActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is paired with the unregister in onDestroy,
        // so the activity receives events for its whole life.
        EventBusUtils.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment getFragment() {
        return new PostChooseLiveCourseFragment();
    }

    @Override
    protected String getCenterText() {
        return "添加直播课";
    }

    /**
     * Events reach this handler through the registration made in onCreate. The first selected
     * course closes the screen.
     */
    public void onEvent(CourseItemEvent event) {
        CourseItemInfoResponse response = event.getItem();
        Intent intent = new Intent();
        intent.putExtra("selectC2CCourse", response);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
