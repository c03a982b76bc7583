package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In a live class: the host's settings, sharing the room, and a member's card (mute, follow). */
public class LiveRoomToolsTest extends LiveTest {
    private long teacher;
    private long student;
    private long firstClass;

    /** The teacher starts a class from the console (phone, portrait) and is in its room. */
    private Activity teacherInTheRoom() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        loginAs(teacher);

        final Activity inRoom = startsTheClassOnThePhone(firstClass);
        assertEquals(CourseLiveActivity.class, inRoom.getClass());
        waitFor("the class is live", inRoom, () -> live().classState(firstClass).getIntValue("liveStatus") == 1);
        return inRoom;
    }

    /** The settings panel, opened from the room's "more" button. */
    private static View settings(Activity room) {
        LiveTestViews.tap(room.findViewById(R.id.iv_more));
        Dialog panel = dialogWith(R.id.ll_share);
        assertTrue(panel != null && panel.isShowing());
        return panel.getWindow().getDecorView();
    }

    /** The text of the last toast, plain or in the app's own toast view. */
    private static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || toast == null ? text : LiveTestViews.text(toast.getView()).trim();
    }

    /** The host turns the picture to standard definition and to the back camera. */
    @Test
    public void hostChangesDefinitionAndCamera() {
        Activity room = teacherInTheRoom();
        LiveTestViews.tap(settings(room), "标清");
        assertEquals("已切换为标清", toast());

        View panel = settings(room);
        assertTrue(panel.findViewById(R.id.bt_definition_low).isSelected());
        LiveTestViews.tap(panel, "后置");
        panel = settings(room);
        assertTrue(panel.findViewById(R.id.bt_camera_back).isSelected());
        assertFalse(panel.findViewById(R.id.bt_camera_front).isSelected());
    }

    /** The host shares the room; the share panel offers the platforms. */
    @Test
    public void hostSharesTheRoom() {
        Activity room = teacherInTheRoom();
        LiveTestViews.tap(settings(room), "分享");
        // While the host's picture goes out the app first asks whether to leave the room for a moment.
        Dialog ask = dialogWith(R.id.tv_dialog_confirm);
        assertTrue(LiveTestViews.text(ask.getWindow().getDecorView()).contains("暂时离开直播间"));
        LiveTestViews.tap(ask.findViewById(R.id.tv_dialog_confirm));
        waitFor("the share panel", room, () -> Shadows.shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow panel = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        assertTrue(server().requests().toString(), server().requests().toString().contains("courseItemForwardText"));
        panel.getContentView().findViewById(R.id.share_to_qq).performClick();
        pump();
        assertEquals("QQ SDK is not installed", toast());
    }

    /** The host taps a student's name in the chat and mutes the student from the card. */
    @Test
    public void hostMutesAStudentFromTheCard() {
        Activity room = teacherInTheRoom();
        String group = String.valueOf(firstClass);
        LocalImGroups.enter(String.valueOf(student), group);
        assertEquals(0, LocalImGroups.post(String.valueOf(student), group, "老师好"));
        waitForText(room, "老师好");

        TextView line = LiveTestViews.find(room.getWindow().getDecorView(), "老师好");
        Spanned text = (Spanned) line.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        waitFor("the student's card", room, () -> dialogWith(R.id.rel_mask_layout) != null);
        View card = dialogWith(R.id.rel_mask_layout).getWindow().getDecorView();
        assertTrue(LiveTestViews.text(card), LiveTestViews.text(card).contains("小明"));
        LiveTestViews.tap(card, "禁言");
        waitFor("the student is muted", room, () -> live().classState(firstClass).getJSONArray("muted") != null
                && live().classState(firstClass).getJSONArray("muted").contains(student));
        waitFor("the card offers to unmute", room,
                () -> "取消禁言".equals(((TextView) card.findViewById(R.id.tv_mask_hint)).getText().toString()));
    }

    /** A student in the class taps the teacher's name in the chat and follows the teacher from the card. */
    @Test
    public void studentFollowsTheTeacherFromTheCard() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        live().startClass(firstClass);
        String group = String.valueOf(firstClass);
        LocalImGroups.open(String.valueOf(teacher), group);
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "进入直播间");
        LiveTestViews.tap(console, "进入直播间");
        waitFor("the student enters the room", console, () -> peekStarted() != null);
        final Activity room = open(nextStarted());
        waitFor("the student is in the chat room", room, () -> LocalImGroups.memberIds(group).contains(String.valueOf(student)));
        assertEquals(0, LocalImGroups.post(String.valueOf(teacher), group, "同学们好"));
        waitForText(room, "同学们好");

        TextView line = LiveTestViews.find(room.getWindow().getDecorView(), "同学们好");
        Spanned text = (Spanned) line.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        waitFor("the teacher's card", room, () -> dialogWith(R.id.tv_add_care) != null);
        View card = dialogWith(R.id.tv_add_care).getWindow().getDecorView();
        // only the room's teacher may mute
        assertFalse(card.findViewById(R.id.rel_mask_layout).isShown());
        LiveTestViews.tap(card, "+关注");
        waitFor("the student follows the teacher", room, () -> server().users.follows(student, teacher));
    }
}
