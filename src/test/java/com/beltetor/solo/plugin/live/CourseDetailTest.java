package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;


import com.beltetor.solo.plugin.live.apply.TeacherStoreActivity;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20, J46: a course card of the square opens the course's detail page, which leads to the teacher's shop. */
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

    /** J46: the detail page's teacher button opens the teacher's shop, with the courses the teacher has on sale. */
    @Test
    public void teacherButtonOpensTheTeachersShop() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long other = server().users.create("李老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(teacher, "指弹进阶", 4, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(other, "尤克里里速成", 4, 59, 3, System.currentTimeMillis() + LiveApi.DAY);
        login("学生");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "立即报名");

        LiveTestViews.tap(detail, "讲师");
        Intent next = nextStarted();
        assertEquals(TeacherStoreActivity.class.getName(), next.getComponent().getClassName());
        final Activity shop = open(next);
        waitForText(shop, "指弹进阶");
        String shown = text(shop);
        assertTrue(shown, shown.contains("王老师"));
        assertTrue(shown, shown.contains("民谣吉他入门"));
        assertFalse(shown, shown.contains("尤克里里速成"));
    }
}
