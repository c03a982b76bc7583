package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student asks to join the teacher's video from the room; the teacher takes the student in. */
public class MicLinkTest extends LiveTest {
    private long teacher;
    private long student;
    private long firstClass;

    /** A class live now that the student signed up for. */
    private void aLiveClass() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        live().startClass(firstClass);
        LocalImGroups.open(String.valueOf(teacher), String.valueOf(firstClass));
    }

    /** The student taps to enter the live class on the console; returns the room the app opens. */
    private Intent studentEnters() {
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "进入直播间");
        LiveTestViews.tap(console, "进入直播间");
        waitFor("the student enters the room", console, () -> peekStarted() != null);
        Intent room = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }

    private static View micLinks(Activity room) {
        LiveTestViews.tap(room.findViewById(R.id.iv_control_hands));
        Dialog dialog = dialogWith(R.id.tv_btn_mic_link);
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private JSONArray calling() {
        JSONArray calling = live().classState(firstClass).getJSONArray("calling");
        return calling == null ? new JSONArray() : calling;
    }

    @Test
    public void studentAsksToJoinTheVideo() {
        aLiveClass();
        Activity room = open(studentEnters());
        View links = micLinks(room);
        assertTrue(LiveTestViews.text(links), LiveTestViews.text(links).contains("与老师进行视频连线"));
        LiveTestViews.tap(links, "申请连麦");
        waitFor("the teacher is asked", room, () -> calling().contains(student));
    }

    /** The teacher goes back into her room from the console. */
    private Activity teacherBackInTheRoom() {
        loginAs(teacher);
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "回到直播间");
        // another phone: the student's tap a moment ago does not count against the teacher's
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        LiveTestViews.tap(console, "回到直播间");
        waitFor("the room is opened", console, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void teacherTakesTheAskingStudentIn() {
        aLiveClass();
        // (the student's phone, which opens the room and asks)
        studentEnters();
        live().callTeacher(firstClass, student, true);
        final Activity room = teacherBackInTheRoom();

        View links = micLinks(room);
        waitFor("the request is listed", room, () -> LiveTestViews.text(links).contains("1人请求视讯连麦,请选择接入"));
        LiveTestViews.tap(links.findViewById(R.id.linker_head));
        waitFor("the student's card", room, () -> dialogWith(R.id.tv_accept_link) != null);
        View card = dialogWith(R.id.tv_accept_link).getWindow().getDecorView();
        LiveTestViews.tap(card, "接受连麦");
        waitFor("the student is in the video", room, () -> Long.valueOf(student).equals(live().classState(firstClass).getLong("linked")));
    }

    /** A student asks in the room before the teacher ever opened the list: opening it then makes room for it as always. */
    @Test
    public void theListOpenedAfterARequestCameMakesRoomForIt() {
        aLiveClass();
        room = teacherBackInTheRoom();
        LocalImGroups.enter(String.valueOf(student), String.valueOf(firstClass));
        LocalImGroups.postCustom(String.valueOf(student), String.valueOf(firstClass), "{\"userAction\":260,\"actionParam\":\"请求视讯连麦\"}");
        waitFor("the request is heard", room, () -> room.findViewById(R.id.iv_control_hands).isSelected());
        micLinks(room);
        waitFor("the chat makes room for the list", room, () -> room.findViewById(R.id.chat_list).getVisibility() == View.GONE);
    }
}
