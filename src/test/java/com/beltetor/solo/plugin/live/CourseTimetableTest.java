package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.plugin.live.course.course_table.C2CSaleCourseTableActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course detail page lists the class groups on sale; one's timetable shows its classes. */
public class CourseTimetableTest extends LiveTest {

    @Test
    public void detailOpensAClassGroupsTimetable() {
        long teacher = server().users.create("王老师");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        login("学生");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "立即报名");
        RecyclerView list = LiveTestViews.first(detail.getWindow().getDecorView(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pump();
        waitForText(detail, "开课班次");

        LiveTestViews.tap(detail, "课表");
        Intent next = nextStarted();
        assertEquals(C2CSaleCourseTableActivity.class.getName(), next.getComponent().getClassName());
        final Activity table = open(next);
        waitForText(table, "第2课");
        String shown = text(table);
        assertTrue(shown, shown.contains("第1期"));
        assertTrue(shown, shown.contains("30人班 | 剩余30"));
        assertTrue(shown, shown.contains("第1课"));
        assertTrue(shown, shown.contains("未开播"));
    }
}
