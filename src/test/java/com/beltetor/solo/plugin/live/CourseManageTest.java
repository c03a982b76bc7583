package com.beltetor.solo.plugin.live;

import android.app.Activity;

import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.LiveApi;

import static org.junit.Assert.assertEquals;

/** The teacher's course management: a course on sale is taken off sale. */
public class CourseManageTest extends LiveTest {

    @Test
    public void theTeacherTakesACourseOffSale() {
        long teacher = server().users.create("王老师");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        loginAs(teacher);
        // as the teacher centre's "course management" entry opens it
        final Activity manage = open(Router.buildPostcard("/live/course_management").getIntent(app()));
        waitForText(manage, "民谣吉他入门");
        waitForText(manage, "1班次在售");
        LiveTestViews.tap(manage, "下架");
        LiveTestViews.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的");
        waitFor("the course is off sale", manage, () -> live().courseState(course).getIntValue("status") == 0);
        waitFor("the course leaves the list", manage, () -> !text(manage).contains("民谣吉他入门"));
    }
}
