/*
 * Course detail variant that reuses CourseItemDetailActivity but hides the right image, disables
 * sign-up and reports status 0.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/course_undeploy_detail")
public class UnDeployCourseItemDetailActivity extends CourseItemDetailActivity {
    @Override
    protected void initPicker(boolean isCourseFull) {
        hidRightImage();
        disableSignUp("立即报名");
        // Reads the courseId intent extra only when the field is still 0.
        if (courseId == 0) {
            courseId = getIntent().getLongExtra("courseId", 0);
        }
    }

    @Override
    protected int getCourseStatus() {
        return 0;
    }
}
