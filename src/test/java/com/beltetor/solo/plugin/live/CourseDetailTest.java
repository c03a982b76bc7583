package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;


import com.beltetor.solo.plugin.live.apply.TeacherStoreActivity;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A course card of the square opens the course's detail page, which leads to the teacher's shop. */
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

    /** A class of the course is live: the teacher has started it on the teacher's phone, which opened the room's chat. */
    private long aLiveCourse() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        long firstClass = live.classesOf(course).get(0);
        live.startClass(firstClass);
        LocalImGroups.open(String.valueOf(teacher), String.valueOf(firstClass));
        return course;
    }

    /** One who has not signed up listens in from the course page (进入直播间试听); returns the room. */
    private Activity listensIn(Activity detail) {
        com.beltetor.solo.plugin.pro.Screens.touch(detail.findViewById(R.id.ll_play));
        waitFor("the room opens", detail, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(com.beltetor.solo.plugin.live.room.show.CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        return room = open(next);
    }

    /** The page of a course whose class is live says how many are in the class's room, also before anyone entered, and one who has not signed up listens in from it. */
    @Test
    public void aLiveCourseSaysHowManyWatch() {
        long course = aLiveCourse();
        login("小红");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "0人观看");
        final Activity listening = listensIn(detail);
        waitFor("the close button", listening, () -> listening.findViewById(R.id.iv_sign_hint).isShown());
        com.beltetor.solo.plugin.pro.Screens.touch(listening.findViewById(R.id.iv_sign_hint));
        // listening in, the room's top button offers to sign up
        assertTrue(com.beltetor.solo.plugin.pro.Screens.dialogText(), com.beltetor.solo.plugin.pro.Screens.dialogText().contains("去报名"));
    }

    /** A student who entered the room and left it by its exit is no longer counted: the page and the room say the same. */
    @Test
    public void whoLeftTheRoomIsNotCounted() {
        long course = aLiveCourse();
        long firstClass = live().classesOf(course).get(0);
        long student = login("小明");
        live().settleFree(student, live().skusOf(course).get(0));
        final Activity entry = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(entry, "进入直播间");
        LiveTestViews.tap(entry, "进入直播间");
        waitFor("the room opens", entry, () -> peekStarted() != null);
        final Activity inRoom = room = open(started("CourseLiveActivity"));
        waitFor("the student is in the chat room", inRoom, () -> LocalImGroups.memberIds(String.valueOf(firstClass)).contains(String.valueOf(student)));
        com.beltetor.solo.plugin.pro.Screens.touch(inRoom.findViewById(R.id.iv_exit));
        waitFor("the room closes", inRoom, inRoom::isFinishing);
        leave();
        assertFalse(LocalImGroups.memberIds(String.valueOf(firstClass)).contains(String.valueOf(student)));

        login("小红");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "0人观看");
        final Activity listening = listensIn(detail);
        android.widget.TextView count = listening.findViewById(R.id.num_in_room);
        waitFor("the room says 1人", listening, () -> "1人".equals(count.getText().toString()));
    }

    /** Scrolled down, the detail shows the teacher's ratings of each kind from the students' evaluations. */
    @Test
    public void scrolledDetailShowsTheTeachersRatings() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long student = server().users.create("小明");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() - 5 * 60 * 1000);
        long firstClass = live.classesOf(course).get(0);
        live.settleFree(student, live.skusOf(course).get(0));
        live.endClass(firstClass);
        // the student rates the class on the student's phone
        postFromPhone(student, "/api/v1.0/users/" + student + "/liveComment/set?scheduleId=" + firstClass,
                "{\"wholeLevel\":5,\"teachAttitudeGrade\":5,\"desAccordGrade\":4,\"timeConceptGrade\":3,\"content\":\"很好\"}");
        login("学生");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "立即报名");

        android.support.v7.widget.RecyclerView list = LiveTestViews.first(detail.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        for (int row = 0; row < list.getAdapter().getItemCount() && !text(detail).contains("教学态度"); row++) {
            list.scrollToPosition(row);
            pump();
        }
        String shown = text(detail);
        assertTrue(shown, shown.contains("教学态度"));
        assertTrue(shown, shown.contains("5.0"));
        assertTrue(shown, shown.contains("4.0"));
        assertTrue(shown, shown.contains("3.0"));
    }

    /** The detail page's teacher button opens the teacher's shop, with the courses the teacher has on sale. */
    @Test
    public void teacherButtonOpensTheTeachersShop() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long other = server().users.create("李老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(teacher, "指弹进阶", 4, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(other, "尤克里里速成", 4, 59, 3, System.currentTimeMillis() + LiveApi.DAY);
        long student = login("学生");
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
        // the head: the student follows the teacher and writes to the teacher
        LiveTestViews.tapSeen(shop, "+ 关注");
        waitFor("the teacher followed", shop, () -> server().users.follows(student, teacher));
        waitForText(shop, "已关注");
        LiveTestViews.tapSeen(shop, "私信");
        assertTrue(String.valueOf(peekStarted()), peekStarted() != null);
        // the shop's answer holds all the screen reads: no fault shown
        pump();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue(toast == null || !visibleText(toast.getView()).contains("系统繁忙"));

        // the shop's 关于讲师 tab shows the teacher's profile: the instruments taught
        LiveTestViews.tap(shop, "关于讲师");
        waitForText(shop, "教学乐器");
        assertTrue(text(shop), text(shop).contains("吉他"));
    }
}
