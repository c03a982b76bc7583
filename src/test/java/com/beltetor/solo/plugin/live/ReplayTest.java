package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.room.LiveEvaluationActivity;
import com.beltetor.solo.plugin.live.room.ReplayLiveActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.LiveReplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Replays of held classes, with their chat, and the replay class group a teacher sets. */
public class ReplayTest extends LiveTest {
    private long teacher;
    private long student;
    private long course;

    /** A course of two classes that were held; the teacher said something in the first. */
    private void aHeldCourse() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 2, System.currentTimeMillis() - 3 * server.LiveApi.DAY);
        for (long held : live().classesOf(course)) {
            live().startClass(held);
            LocalImGroups.open(String.valueOf(teacher), String.valueOf(held));
            assertEquals(0, LocalImGroups.post(String.valueOf(teacher), String.valueOf(held), "同学们好，今天练习扫弦"));
            live().endClass(held);
        }
    }

    /** The replay's player, once it was given the recording. */
    private static TuoVideoView player(final Activity replay) {
        final TuoVideoView player = (TuoVideoView) replay.findViewById(R.id.video_player);
        waitFor("the recording", replay, () -> player.getMediaSource() != null);
        return player;
    }

    private static String recording(TuoVideoView player) {
        return ((KeyedTag) player.getMediaSource()).getKey();
    }

    /**
     * The student watches the first class again: its play button plays the recording to its end, the chat said in
     * class comes back on screen beside it, and 返回 on a class not yet rated asks for the rating.
     */
    @Test
    public void studentWatchesTheReplayWithItsChat() {
        aHeldCourse();
        long firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "观看回放");
        LiveTestViews.tap(console, "观看回放");
        Intent next = nextStarted();
        assertEquals(ReplayLiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ReplayLiveActivity> screen = Robolectric.buildActivity(ReplayLiveActivity.class, next).setup();
        final Activity replay = screen.get();
        replay.onWindowFocusChanged(true);
        TuoVideoView player = player(replay);
        assertTrue(recording(player), recording(player).endsWith("/files/live/record/" + firstClass + ".mp4"));
        Screens.touch(player.getPlayButton());
        // the phone is on mobile data: she agrees to play over it
        Screens.tap(Screens.findText(Screens.dialogView(), "确定"));
        waitForText(replay, "同学们好，今天练习扫弦");
        Screens.playedToTheEnd(player.getPlayer());
        LiveTestViews.seen(replay, "同学们好，今天练习扫弦");
        Screens.touch(replay.findViewById(R.id.iv_exit));
        assertEquals(LiveEvaluationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(replay.isFinishing());
        // she has left it (its chat timer stops)
        screen.pause().stop().destroy();
    }

    /** A class whose chat runs past one page: its replay shows the chat to its last line. */
    @Test
    public void studentSeesAllTheChatOfALongReplay() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 2, System.currentTimeMillis() - 3 * server.LiveApi.DAY);
        long firstClass = live().classesOf(course).get(0);
        live().startClass(firstClass);
        LocalImGroups.open(String.valueOf(teacher), String.valueOf(firstClass));
        for (int i = 1; i <= 12; i++) {
            assertEquals(0, LocalImGroups.post(String.valueOf(teacher), String.valueOf(firstClass), "第" + i + "句"));
        }
        live().endClass(firstClass);
        live().settleFree(student, live().skusOf(course).get(0));
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "观看回放");
        LiveTestViews.tap(console, "观看回放");
        ActivityController<ReplayLiveActivity> screen = Robolectric.buildActivity(ReplayLiveActivity.class, nextStarted()).setup();
        final Activity replay = screen.get();
        replay.onWindowFocusChanged(true);
        TuoVideoView player = player(replay);
        Screens.touch(player.getPlayButton());
        // the phone is on mobile data: she agrees to play over it
        Screens.tap(Screens.findText(Screens.dialogView(), "确定"));
        // playing from the start asks for the chat from 0: ten lines, then the last two in the next page
        waitForTextBelow(replay, "第12句");
        screen.pause().stop().destroy();
    }

    /** The teacher sets which class group the course's replay group plays; its buyer then watches that group's recording. */
    @Test
    public void teacherSetsTheReplayAStudentWatches() {
        aHeldCourse();
        long liveSku = live().skusOf(course).get(0);
        com.alibaba.fastjson.JSONObject replaySku = new LiveReplay(live()).addReplaySku(course, "回放班", 19);
        live().settleFree(student, replaySku.getLongValue("skuId"));
        long lesson = replaySku.getJSONArray("scheduleIds").getLongValue(0);
        // before the teacher chose its recordings the lesson has none: the replay closes
        loginAs(student);
        final Activity early = playLesson(lesson);
        waitFor("the replay closes", early, early::isFinishing);

        loginAs(teacher);
        // course management → edit the course → its class groups → the replay group
        final Activity manage = open(Router.buildPostcard("/live/course_management").getIntent(app()));
        waitForText(manage, "民谣吉他入门");
        LiveTestViews.tap(manage.findViewById(R.id.ll_single_course_item_edit));
        final Activity form = open(started("DeployCourseMainActivity"));
        waitForText(form, "已有2班次");
        LiveTestViews.tap(form.findViewById(R.id.block_class));
        final Activity groups = open(started("CourseSkuDetailActivity"));
        waitForText(groups, "精彩课程回放");
        LiveTestViews.tap(groups, "精彩课程回放");
        final Activity setting = open(started("CourseSettingReplayActivity"));
        waitForText(setting, "第1期");
        LiveTestViews.tap(setting, "第1期");
        LiveTestViews.tap(setting, "确定");
        waitFor("the replay is set", setting, () -> Long.valueOf(liveSku).equals(live().courseState(course).getLong("recordSkuId")));

        loginAs(student);
        TuoVideoView player = player(playLesson(lesson));
        assertTrue(recording(player), recording(player).endsWith("/files/live/record/" + live().classesOf(course).get(0) + ".mp4"));
    }

    /**
     * A buyer of the replay group rates a lesson from its console, reached as a user does: 我的 → 我的订单, the
     * order's 去上课 (the console of a replay group, sku type 2), 去评价. The rating is kept for the lesson and its
     * course, and the console offers to add to it.
     */
    @Test
    public void studentRatesAReplayLesson() {
        aHeldCourse();
        com.alibaba.fastjson.JSONObject replaySku = new LiveReplay(live()).addReplaySku(course, "回放班", 19);
        live().settleFree(student, replaySku.getLongValue("skuId"));
        long lesson = replaySku.getJSONArray("scheduleIds").getLongValue(0);
        loginAs(student);
        final Activity orders = open(Router.buildPostcard("/user/order").getIntent(app()));
        waitForText(orders, "回放班");
        int left = leftToEvaluate(orders);
        LiveTestViews.tap(orders, "去上课");
        final Activity console = open(started("StudentLiveEntryActivity"));
        waitForText(console, "去评价");
        LiveTestViews.tap(console, "去评价");
        final Activity form = open(started("LiveEvaluationActivity"));
        waitForText(form, "讲解清晰");

        ((RatingBar) form.findViewById(R.id.item_primary).findViewById(R.id.rate_bar)).setRating(4);
        LiveTestViews.tap(form, "讲解清晰");
        ((EditText) form.findViewById(R.id.tv_comment)).setText("回放很清楚");
        LiveTestViews.tap(form, "提交评价");
        waitFor("the evaluation is kept", form, () -> !live().evaluations().isEmpty());

        com.alibaba.fastjson.JSONObject kept = live().evaluations().get(0);
        assertEquals(lesson, kept.getLongValue("scheduleId"));
        assertEquals(course, kept.getLongValue("courseItemId"));
        assertEquals(4, kept.getIntValue("wholeLevel"));
        assertTrue(kept.getJSONArray("tags").contains("讲解清晰"));
        waitForText(open(IntentUtils.getStudentEntryCourseIntent(app(), lesson, 2)), "追加评价");
        // the order's 待评价(n) counts one class less
        Activity again = open(Router.buildPostcard("/user/order").getIntent(app()));
        waitForText(again, "回放班");
        assertEquals(left - 1, leftToEvaluate(again));
    }

    /** The classes the order list says are left to evaluate (待评价(n); no button at none). */
    private static int leftToEvaluate(Activity orders) {
        java.util.regex.Matcher shown = java.util.regex.Pattern.compile("待评价\\((\\d+)\\)").matcher(text(orders));
        return shown.find() ? Integer.parseInt(shown.group(1)) : 0;
    }

    /** The student plays a lesson of the replay group from its console. */
    private Activity playLesson(long lesson) {
        final Activity console = open(IntentUtils.getSingleReplayIntent(app(), course, lesson));
        waitForText(console, "观看第一节回放");
        android.view.View play = console.findViewById(R.id.iv_play_button);
        float finger = 32 * console.getResources().getDisplayMetrics().density;
        assertTrue(play.getWidth() + "x" + play.getHeight(), play.getGlobalVisibleRect(new android.graphics.Rect())
                && play.getWidth() >= finger && play.getHeight() >= finger);
        LiveTestViews.tap(play);
        Intent next = nextStarted();
        assertEquals(ReplayLiveActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }
}
