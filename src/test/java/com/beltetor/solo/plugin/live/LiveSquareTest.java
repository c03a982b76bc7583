package com.beltetor.solo.plugin.live;

import android.app.Activity;


import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertFalse;

/** The live-course square lists the courses on sale in the chosen category. */
public class LiveSquareTest extends LiveTest {

    @Test
    public void squareListsCoursesOfTheCategory() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(teacher, "钢琴基础", 6, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
        login("学生");

        final Activity square = open(IntentUtils.getTeachSquareIntent(app()));

        waitUntil("the guitar course is listed", () -> text(square).contains("民谣吉他入门"));
        assertFalse(text(square).contains("钢琴基础"));
    }
}
