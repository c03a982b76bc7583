package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.room.LiveOrientationActivity;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36, J10, J37: the teacher opens the class from the console; the student's console lets them in once it is live. */
public class LiveClassTest extends LiveTest {
    private long teacher;
    private long course;
    private long firstClass;

    private void aCourseStartingSoon(long startsIn) {
        teacher = server().users.create("王老师");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + startsIn);
        firstClass = live().classesOf(course).get(0);
    }

    @Test
    public void teacherOpensTheClassAndTheStudentGetsIn() {
        aCourseStartingSoon(10 * 60 * 1000);
        long student = server().users.create("学生");
        live().settleFree(student, live().skusOf(course).get(0));
        server().users.signIn(teacher);
        loginAs(teacher);

        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "使用手机直播");
        LiveTestViews.tap(console, "使用手机直播");
        waitFor("the orientation screen", console, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(LiveOrientationActivity.class.getName(), next.getComponent().getClassName());

        final Activity orientation = open(next);
        LiveTestViews.tap(orientation, "竖屏");
        LiveTestViews.tap(orientation, "竖屏直播");
        Dialog hint = ShadowDialog.getLatestDialog();
        LiveTestViews.tap(hint.getWindow().getDecorView(), "我知道了");
        waitFor("the room is opened", orientation, () -> peekStarted() != null);
        Intent room = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, ((LiveInfoResponse) room.getSerializableExtra("liveInfoResponse")).getScreenDirection().intValue());

        // J1: in the room the teacher's phone starts the class.
        final Activity teacherRoom = open(room);
        waitFor("the class is live", teacherRoom, () -> live().classState(firstClass).getIntValue("liveStatus") == 1);

        // The student's console waits for the teacher until the class is live.
        loginAs(student);
        final Activity waiting = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(waiting, "讲师尚未开启直播间");
        final Activity ready = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(ready, "进入直播间");
        LiveTestViews.tap(ready, "进入直播间");
        waitFor("the student enters the room", ready, () -> peekStarted() != null);
        Intent studentRoom = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), studentRoom.getComponent().getClassName());
        assertTrue(live().classState(firstClass).getJSONArray("members").contains(student));
    }

    /** The console keeps the class closed until a quarter of an hour before it starts. */
    @Test
    public void classOpensOnlyShortlyBeforeItStarts() {
        aCourseStartingSoon(LiveApi.DAY);
        loginAs(teacher);
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "开课前15分钟内可以开启直播间");
        LiveTestViews.tap(console, "开课前15分钟内可以开启直播间");
        assertEquals(null, peekStarted());
        assertEquals(0, live().classState(firstClass).getIntValue("liveStatus"));
    }
}
