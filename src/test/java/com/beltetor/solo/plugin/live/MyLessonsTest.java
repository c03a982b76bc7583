package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.plugin.live.manage.StudentLiveEntryActivity;
import com.beltetor.solo.plugin.live.manage.TeacherLiveEntryActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;
import server.LiveReplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A student's live lessons and a teacher's teaching tasks, from the classes signed up for and taught. */
public class MyLessonsTest extends LiveTest {
    private long teacher;
    private long student;
    private long started;
    private long coming;

    /** A course whose first class is on now and one that starts tomorrow; the student signed up for both. */
    private void twoCourses() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        started = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() - 5 * 60 * 1000);
        coming = live().publishCourse(teacher, "指弹进阶", 4, 199, 2, System.currentTimeMillis() + LiveApi.DAY);
        live().publishCourse(teacher, "尤克里里速成", 5, 59, 2, System.currentTimeMillis() + LiveApi.DAY);
        live().settleFree(student, live().skusOf(started).get(0));
        live().settleFree(student, live().skusOf(coming).get(0));
        live().startClass(live().classesOf(started).get(0));
    }

    /**
     * The home's 学琴 tab shows 我的课程 with the courses signed up for (a replay class group too), each
     * opening its console (the replay group's as sku type 2); its 全部课程, my live lessons, list the started and
     * the coming course; the tab of those not yet on lists the coming classes.
     */
    @Test
    public void studentSeesTheStartedAndTheComingCourses() {
        twoCourses();
        long recorded = live().publishCourse(teacher, "古典吉他回放课", 4, 39, 2, System.currentTimeMillis() - 2 * LiveApi.DAY);
        live().settleFree(student, new LiveReplay(live()).addReplaySku(recorded, "回放班", 19).getLongValue("skuId"));
        loginAs(student);
        // the home the launcher hands over to; its first tab is 学琴
        final Activity home = open(new Intent(app(), IndexPageActivity.class));
        waitForTextBelow(home, "我的课程(3)");
        scrollUntilSeen(home, "民谣吉他入门");
        LiveTestViews.tapSeen(home, "民谣吉他入门");
        assertEquals((long) live().classesOf(started).get(0), started("StudentLiveEntryActivity").getLongExtra("scheduleId", 0));
        LiveTestViews.tapSeen(home, "古典吉他回放课");
        assertEquals(2, started("StudentLiveEntryActivity").getIntExtra("skuType", 0));
        LiveTestViews.tapSeen(home, "全部课程");
        final Activity lessons = open(started("UserCenterLivingActivity"));
        waitForText(lessons, "进度");
        // the two cards take more than the first screen: what the list shows as it is scrolled down
        StringBuilder shown = new StringBuilder(text(lessons));
        for (int swipe = 0; swipe < 4; swipe++) {
            scrollLists(lessons.getWindow().getDecorView());
            pump();
            shown.append(text(lessons));
        }
        assertTrue(shown.toString(), shown.indexOf("正在上课") >= 0 && shown.indexOf("进度0/2") >= 0);
        assertFalse(shown.toString(), shown.indexOf("尤克里里速成") >= 0);

        ((ViewPager) lessons.findViewById(com.beltetor.solo.R.id.view_pager)).setCurrentItem(3);
        pump();
        waitForText(lessons, "指弹进阶 （共2节）");
        LiveTestViews.tap(lessons, "指弹进阶 （共2节）");
        Intent next = started("StudentLiveEntryActivity");
        assertEquals(StudentLiveEntryActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The teacher's teaching tasks list the classes still to give; a class opens its console. */
    @Test
    public void teacherSeesTheClassesToTeach() {
        twoCourses();
        live().endClass(live().classesOf(started).get(0));
        loginAs(teacher);
        final Activity tasks = open(IntentUtils.getTeachTaskIntent(app(), true));
        waitForText(tasks, "尤克里里速成 （共2节）");
        String shown = text(tasks);
        // the class that is over is not among them: two of the three classes are left
        assertEquals(shown, 2, shown.split("民谣吉他入门 （共3节）", -1).length - 1);
        LiveTestViews.tap(tasks, "尤克里里速成 （共2节）");
        Intent next = started("TeacherLiveEntryActivity");
        assertEquals(TeacherLiveEntryActivity.class.getName(), next.getComponent().getClassName());
    }
}
