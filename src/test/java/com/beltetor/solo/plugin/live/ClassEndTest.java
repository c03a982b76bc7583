package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.live.widget.MakeSureDialog;
import com.beltetor.solo.plugin.live.course.CommonEvaluationListActivity;
import com.beltetor.solo.plugin.live.room.LiveEvaluationActivity;
import com.beltetor.solo.plugin.live.room.LiveTeacherEndActivity;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher ends the class and sees its summary; a student who took it rates it. */
public class ClassEndTest extends LiveTest {
    private long teacher;
    private long student;
    private long course;
    private long firstClass;

    private void aLiveClass() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() - 5 * 60 * 1000);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        live().startClass(firstClass);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Back in the room from the console, the teacher ends the class after confirming twice and sees what its gifts came to. */
    @Test
    public void teacherEndsTheClass() {
        aLiveClass();
        loginAs(teacher);
        final Activity console = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(console, "回到直播间");
        LiveTestViews.tap(console, "回到直播间");
        waitFor("the room is opened", console, () -> peekStarted() != null);
        Intent roomIntent = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), roomIntent.getComponent().getClassName());
        final Activity room = open(roomIntent);
        waitFor("the teacher is in the chat room", room, () -> com.tencent.imsdk.LocalImGroups.memberIds(String.valueOf(firstClass)).contains(String.valueOf(teacher)));
        // the student gives flowers (1 yuan) on another phone, as RewardTest does
        server().money.setPurse(student, 100);
        long gift = RewardTest.post(student, "/api/v1.0/users/" + student + "/info/reward?type=3&bizId=" + firstClass + "&giftId=2").getLongValue("orderId");
        RewardTest.post(student, "/api/v1.0/reward/do?orderId=" + gift);

        LiveTestViews.tap(room.findViewById(R.id.iv_exit));
        waitFor("the closing choice", room, () -> dialogWith(R.id.iv_close_live) != null);
        LiveTestViews.tap(dialogWith(R.id.iv_close_live).findViewById(R.id.iv_close_live));
        waitFor("the warning", room, () -> dialogWith(R.id.tv_btn_sure) != null);
        Dialog warning = dialogWith(R.id.tv_btn_sure);
        LiveTestViews.tap(warning.findViewById(R.id.tv_btn_sure));
        waitFor("the end screen", room, () -> peekStarted() != null);

        assertEquals(2, live().classState(firstClass).getIntValue("liveStatus"));
        Intent end = nextStarted();
        assertEquals(LiveTeacherEndActivity.class.getName(), end.getComponent().getClassName());
        final Activity summary = open(end);
        waitForText(summary, "直播已结束");
        assertTrue(text(summary).contains("分钟"));
        assertEquals("1次", ((android.widget.TextView) summary.findViewById(R.id.tv_reward_count)).getText().toString());
        assertEquals("1.00元", ((android.widget.TextView) summary.findViewById(R.id.tv_income_count)).getText().toString());
    }

    /** A student in the room reaches the end screen when the teacher ends the class on the teacher's phone. */
    @Test
    public void studentSeesTheClassEnd() {
        aLiveClass();
        String room = String.valueOf(firstClass);
        LocalImGroups.open(String.valueOf(teacher), room);
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "进入直播间");
        LiveTestViews.tap(console, "进入直播间");
        waitFor("the student enters the room", console, () -> peekStarted() != null);
        final Activity inRoom = open(started("CourseLiveActivity"));
        waitFor("the student is in the chat room", inRoom, () -> LocalImGroups.memberIds(room).contains(String.valueOf(student)));

        postFromPhone(teacher, "/api/v1.0/users/" + teacher + "/hostCloseLive?scheduleId=" + firstClass, "{\"isAfterWarningConfirmClose\":1}");
        waitFor("the room closes", inRoom, inRoom::isFinishing);
        final Activity end = open(started("LiveStudentEndActivity"));
        waitForText(end, "王老师");
        assertTrue(text(end).contains("分钟"));
    }

    /** On the console of the ended class the student rates it; it can be rated once. */
    @Test
    public void studentRatesTheEndedClass() {
        aLiveClass();
        live().endClass(firstClass);
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "去评价");
        LiveTestViews.tap(console, "去评价");
        Intent next = nextStarted();
        assertEquals(LiveEvaluationActivity.class.getName(), next.getComponent().getClassName());
        final Activity form = open(next);
        waitForText(form, "讲解清晰");

        ((RatingBar) form.findViewById(R.id.item_primary).findViewById(R.id.rate_bar)).setRating(5);
        LiveTestViews.tap(form, "讲解清晰");
        ((EditText) form.findViewById(R.id.tv_comment)).setText("讲得很清楚，节奏也好");
        LiveTestViews.tap(form, "提交评价");
        waitFor("the evaluation is kept", form, () -> !live().evaluations().isEmpty());

        List<JSONObject> kept = live().evaluations();
        assertEquals(5, kept.get(0).getIntValue("wholeLevel"));
        assertEquals("讲得很清楚，节奏也好", kept.get(0).getString("content"));
        assertTrue(kept.get(0).getJSONArray("tags").contains("讲解清晰"));
        final Activity again = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(again, "追加评价");

        // the teacher reads it among the class's evaluations, from the console
        loginAs(teacher);
        final Activity teacherConsole = open(IntentUtils.getTeacherEntryCourseIntent(app(), firstClass));
        waitForText(teacherConsole, "课程详情");
        android.support.v7.widget.RecyclerView rows = LiveTestViews.first(teacherConsole.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        pump();
        LiveTestViews.tap(teacherConsole, "课程评价");
        Intent list = nextStarted();
        assertEquals(CommonEvaluationListActivity.class.getName(), list.getComponent().getClassName());
        waitForText(open(list), "讲得很清楚，节奏也好");
    }

    /** The class's evaluations are listed once, also when the list screen is recreated (e.g. on a configuration change). */
    @Test
    public void evaluationListedOnceAfterTheScreenIsRecreated() {
        aLiveClass();
        live().endClass(firstClass);
        postFromPhone(student, "/api/v1.0/users/" + student + "/liveComment/set?scheduleId=" + firstClass,
                "{\"wholeLevel\":5,\"teachAttitudeGrade\":5,\"desAccordGrade\":5,\"timeConceptGrade\":5,\"content\":\"讲得很清楚，节奏也好\"}");
        loginAs(teacher);
        ActivityController<CommonEvaluationListActivity> list = Robolectric.buildActivity(CommonEvaluationListActivity.class,
                IntentUtils.getEvaluationListIntent(app(), firstClass, 3, null)).setup();
        waitForText(list.get(), "讲得很清楚，节奏也好");
        list.recreate();
        waitForText(list.get(), "讲得很清楚，节奏也好");
        pump();
        String shown = text(list.get());
        assertEquals(shown, shown.indexOf("讲得很清楚，节奏也好"), shown.lastIndexOf("讲得很清楚，节奏也好"));
    }
}
