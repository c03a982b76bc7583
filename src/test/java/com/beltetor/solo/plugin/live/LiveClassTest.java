package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.manage.LiveAdjustDateActivity;
import com.beltetor.solo.plugin.live.manage.TeacherScanSuccessActivity;
import com.beltetor.solo.plugin.live.room.LiveOrientationActivity;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.plugin.qrscan.QrActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.setting.FingerTvLoginActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A class from the consoles into the live room, and its group chat. */
public class LiveClassTest extends LiveTest {
    private long teacher;
    private long student;
    private long course;
    private long firstClass;

    private void aCourseStartingIn(long startsIn) {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + startsIn);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        // The teacher and the student let the app use camera and microphone.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** From the console the teacher picks the orientation and the room starts the class. */
    @Test
    public void teacherStartsTheClassFromTheConsole() {
        aCourseStartingIn(10 * 60 * 1000);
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

        final Activity teacherRoom = open(room);
        waitFor("the class is live", teacherRoom, () -> live().classState(firstClass).getIntValue("liveStatus") == 1);
        assertTrue(LocalImGroups.memberIds(String.valueOf(firstClass)).contains(String.valueOf(teacher)));
    }

    /** The student gets in once the class is live, sees what the teacher says and speaks. */
    @Test
    public void studentJoinsTheLiveClassAndChats() {
        aCourseStartingIn(10 * 60 * 1000);
        loginAs(student);
        final Activity waiting = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(waiting, "讲师尚未开启直播间");

        // The teacher's phone starts the class and opens its chat room.
        live().startClass(firstClass);
        String room = String.valueOf(firstClass);
        LocalImGroups.open(String.valueOf(teacher), room);
        final Activity ready = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(ready, "进入直播间");
        LiveTestViews.tap(ready, "进入直播间");
        waitFor("the student enters the room", ready, () -> peekStarted() != null);
        Intent studentRoom = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), studentRoom.getComponent().getClassName());
        assertTrue(live().classState(firstClass).getJSONArray("members").contains(student));

        final Activity inRoom = open(studentRoom);
        waitFor("the student is in the chat room", inRoom, () -> LocalImGroups.memberIds(room).contains(String.valueOf(student)));
        assertEquals(0, LocalImGroups.post(String.valueOf(teacher), room, "同学们好，我们开始上课"));
        waitForText(inRoom, "同学们好，我们开始上课");

        LiveTestViews.tap(inRoom.findViewById(R.id.iv_control_msg));
        ((EditText) inRoom.findViewById(R.id.etv_input)).setText("老师好");
        LiveTestViews.tap(inRoom, "发送");
        waitFor("the teacher's room gets it", inRoom, () -> LocalImGroups.said(room).contains(student + ": 老师好"));
    }

    /** The teacher scans the web live page's code from the console, then starts the class from the computer. */
    @Test
    public void teacherTeachesFromTheComputerByScanning() {
        aCourseStartingIn(10 * 60 * 1000);
        loginAs(teacher);
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "使用电脑直播");
        LiveTestViews.tap(console, "使用电脑直播");
        LiveTestViews.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫一扫");
        Activity scan = open(nextStarted());
        assertEquals(FingerTvLoginActivity.class, scan.getClass());
        Intent camera = nextStarted();
        Intent scanned = new Intent().putExtra(QrActivity.EXTRA_RESULT, "https://www.lumen.example/static/web/login?oauthId=pc-77&deviceType=2");
        Shadows.shadowOf(scan).receiveResult(camera, QrActivity.CODE_SCAN_RESULT, scanned);
        waitFor("the computer is signed in", scan, () -> Long.valueOf(teacher).equals(server().rest.signedInOn("pc-77")));
        Intent success = nextStarted();
        assertEquals(TeacherScanSuccessActivity.class.getName(), success.getComponent().getClassName());

        final Activity ready = open(success);
        LiveTestViews.tap(ready, "开始直播");
        waitFor("the room is opened", ready, () -> peekStarted() != null);
        assertEquals(CourseLiveActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, live().classState(firstClass).getIntValue("liveDevice"));
    }

    /** Before the room may open, the teacher moves the class to a later time from the console. */
    @Test
    public void teacherMovesTheClassFromTheConsole() {
        aCourseStartingIn(LiveApi.DAY);
        loginAs(teacher);
        final Activity console = consoleAtItsActions();
        LiveTestViews.tap(console, "调整时间");
        final FragmentActivity adjust = (FragmentActivity) open(nextStarted());
        assertEquals(LiveAdjustDateActivity.class, adjust.getClass());
        long before = live().classState(firstClass).getLongValue("planningStartTime");

        LiveTestViews.tap(adjust, "选择新的上课时间");
        pump();
        View wheels = ((TimePickerDialog) adjust.getSupportFragmentManager().findFragmentByTag("adjustDate")).getDialog().getWindow().getDecorView();
        // the user turns the year wheel on by one
        NumberPicker year = LiveTestViews.first(wheels, NumberPicker.class);
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year.getValue() + 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        LiveTestViews.tap(wheels, "确认");
        LiveTestViews.tap(adjust, "确认调整");
        LiveTestViews.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the class is moved", adjust, adjust::isFinishing);
        assertTrue(live().classState(firstClass).getLongValue("planningStartTime") > before + 300 * LiveApi.DAY);
    }

    /** Once the room may open the class can't be moved. */
    @Test
    public void classCannotBeMovedOnceItMayOpen() {
        aCourseStartingIn(10 * 60 * 1000);
        loginAs(teacher);
        final Activity console = consoleAtItsActions();
        LiveTestViews.tap(console, "调整时间");
        assertNull(peekStarted());
    }

    /** The console, scrolled down to its row of actions (adjust the time, replay, materials). */
    private Activity consoleAtItsActions() {
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "课程详情");
        LiveTestViews.first(console.getWindow().getDecorView(), RecyclerView.class).scrollToPosition(3);
        pump();
        waitForText(console, "调整时间");
        return console;
    }

    /** The console keeps the class closed until a quarter of an hour before it starts. */
    @Test
    public void classOpensOnlyShortlyBeforeItStarts() {
        aCourseStartingIn(LiveApi.DAY);
        loginAs(teacher);
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "开课前15分钟内可以开启直播间");
        LiveTestViews.tap(console, "开课前15分钟内可以开启直播间");
        assertNull(peekStarted());
        assertEquals(0, live().classState(firstClass).getIntValue("liveStatus"));
    }
}
