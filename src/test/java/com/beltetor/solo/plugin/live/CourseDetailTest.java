package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;


import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;

/** J20: a course card of the square opens the course's detail page. */
public class CourseDetailTest extends LiveTest {

    @Test
    public void cardOpensTheCourseDetail() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        login("学生");
        final Activity square = open(IntentUtils.getTeachSquareIntent(app()));
        waitUntil("the course is listed", () -> text(square).contains("民谣吉他入门"));

        LiveTestViews.tap(square, "民谣吉他入门");
        Intent next = nextStarted();
        assertEquals(CourseItemDetailActivity.class.getName(), next.getComponent().getClassName());
        final Activity detail = open(next);

        waitForText(detail, "民谣吉他入门");
        waitForText(detail, "立即报名");
    }
}
