package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoAudioView;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoActivity;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.VipKnowledgeActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipAudioTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.vip.VipFullScreenVideoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tap;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Study the lessons of a chapter (video lessons behind the VIP gate) and record the study time. */
public class VipLessonTest extends AppTest {

    private static Activity chapters(long planId) {
        Activity chapters = follow(route("/member/pratice_cards").putExtra("planId", planId).putExtra("chapterCount", 3));
        waitText(chapters, "视频课：吉他的基本姿势");
        return chapters;
    }

    @Test
    public void videoLessonsOpenWhileThePlanIsValid() {
        long me = login("max");
        Activity chapters = chapters(Vip.buy(me, 1));
        // a member's video course and video training open
        tapText(chapters, "视频课：吉他的基本姿势");
        assertNotNull(startedOf(VipVideoActivity.class));
        tapText(chapters, "视频练习：右手节奏");
        assertNotNull(startedOf(VipVideoTrainingActivity.class));

        // once the purchase has run out, the server holds the plan locked and the video lessons stay shut
        VipApi.current().expire(me, 1);
        tapText(chapters, "视频课：吉他的基本姿势");
        assertNull(startedOf(VipVideoActivity.class));
        tapText(chapters, "视频练习：右手节奏");
        assertNull(startedOf(VipVideoTrainingActivity.class));
    }

    /** The countdown ring, stopped before its end, tells no one that it ended (the screens' only ring listens to nothing, so it is driven here). */
    @Test
    public void aCountdownRingStoppedBeforeItsEndDoesNotFinish() {
        com.beltetor.solo.plugin.pro.course_detail.view.CountDownProgress ring = new com.beltetor.solo.plugin.pro.course_detail.view.CountDownProgress(app());
        ring.setCountdownTime(5000);
        final boolean[] finished = {false};
        ring.startProgress(() -> finished[0] = true);
        ring.cancelAnimation();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(finished[0]);
    }

    /** A member's video lesson, served by the server, plays to its end; the switch to the next one can be stopped. */
    @Test
    public void theVideoLessonPlaysToItsEnd() {
        long me = login("pia");
        long planId = Vip.buy(me, 1);
        tapText(chapters(planId), "视频课：吉他的基本姿势");
        Activity video = follow(startedOf(VipVideoActivity.class));
        // from here a frame waits for the clock (by default each frame moves the host's clock on, and the 5 s countdown ring plays out in one step)
        ShadowChoreographer.setPaused(true);
        Screens.playedToTheEnd(((TuoVideoView) video.findViewById(R.id.v_video)).getPlayer());
        assertTrue(video.findViewById(R.id.v_video_finish).isShown());
        // the next lesson is being prepared: nothing failed, so nothing offers a retry
        assertNull(Screens.all(video.findViewById(R.id.v_video_finish)), Screens.findExact(video.findViewById(R.id.v_video_finish), "重试"));
        waitFor("the study time synced", () -> VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        // the countdown to the next lesson offers to stop the switch; a touch stops it
        View finish = video.findViewById(R.id.v_video_finish);
        waitFor("the countdown", () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return findText(finish, "秒后自动切换") != null;
        });
        android.widget.TextView off = Screens.findExact(finish, "关闭此功能");
        assertNotNull(Screens.all(finish), off);
        Screens.touch(off);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(findText(finish, "自动切换课程已关闭"));
        assertNotNull(Screens.findExact(finish, "重新开启"));
        assertTrue(startedOf(VipVideoTrainingActivity.class) == null && !video.isFinishing());
    }

    /** A page (the VIP exam's) that has had the app keep a lesson's clip and play it full-screen. */
    private static ActivityController<Html5Activity> aPagesFullScreenVideo() {
        ActivityController<Html5Activity> page = Robolectric.buildActivity(Html5Activity.class,
                new Intent(app(), Html5Activity.class).putExtra("url", server().url() + "/activity/vip-exam/excode.html")).setup();
        pump();
        // the page's script: keep the clip, then play it full-screen once the app says it is kept
        page.get().new JavaScriptBridge().h5ToNative_cacheResource("{\"key\":\"intro\",\"url\":\"" + server().url() + "/files/vip/lesson1011.mp4\"}", "kept");
        WebView web = page.get().findViewById(R.id.html5);
        waitFor("the clip kept", () -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).startsWith("javascript:kept("));
        page.get().new JavaScriptBridge().h5ToNative_requestFullscreenVideo("{\"key\":\"intro\"}", "played");
        pump();
        assertTrue(page.get().getFragmentManager().findFragmentByTag("") instanceof VipFullScreenVideoDialog);
        return page;
    }

    /** A page's full-screen video (a lesson's clip the page had the app keep) is still shown, with that clip, when the device turns. */
    @Test
    public void aPagesFullScreenVideoStaysWhenTheDeviceTurns() {
        login("rue");
        ActivityController<Html5Activity> page = aPagesFullScreenVideo();
        page.recreate();
        pump();
        VipFullScreenVideoDialog video = (VipFullScreenVideoDialog) page.get().getFragmentManager().findFragmentByTag("");
        assertTrue(video != null && video.getDialog().isShowing());
        // it is the kept clip that is shown again
        Object clip = ((TuoVideoView) video.getDialog().findViewById(R.id.v_video)).getMediaSource();
        assertTrue(String.valueOf(clip), ((KeyedTag) clip).getKey().endsWith("/lesson1011.mp4"));
    }

    /** A page's full-screen video closed by the back key lets its player go: the app's players no longer hold it. */
    @Test
    public void aPagesFullScreenVideoClosedByBackLetsItsPlayerGo() {
        login("rue");
        VipFullScreenVideoDialog video = (VipFullScreenVideoDialog) aPagesFullScreenVideo().get().getFragmentManager().findFragmentByTag("");
        VideoPlayer player = ((TuoVideoView) video.getDialog().findViewById(R.id.v_video)).getPlayer();
        assertTrue(VideoPlayerManager.findByTag(player.getSessionKey()) == player);
        video.getDialog().onBackPressed();
        pump();
        assertFalse(video.isAdded());
        assertNull(VideoPlayerManager.findByTag(player.getSessionKey()));
    }

    /** A member's video practice, served by the server, plays to its end. */
    @Test
    public void theVideoPracticePlaysToItsEnd() {
        long me = login("pat");
        tapText(chapters(Vip.buy(me, 1)), "视频练习：右手节奏");
        Activity practice = follow(startedOf(VipVideoTrainingActivity.class));
        // the practice plays when the user taps its play button
        TuoVideoView player = (TuoVideoView) practice.findViewById(R.id.v_video);
        waitFor("the play button", () -> player.getPlayButton().isShown() && player.getPlayButton().getWidth() > 40);
        tap(player.getPlayButton());
        Screens.playedToTheEnd(player.getPlayer());
    }

    /** The audio lesson plays when its play button is tapped: its time moves on to the end. */
    @Test
    public void theAudioLessonPlaysToItsEnd() {
        long me = login("quin");
        Activity chapters = chapters(Vip.buy(me, 1));
        scrollLists(chapters.getWindow().getDecorView());
        waitText(chapters, "音频练习：听音辨和弦");
        tapText(chapters, "音频练习：听音辨和弦");
        Activity audio = follow(startedOf(VipAudioTrainingActivity.class));
        View play = audio.findViewById(R.id.iv_audio_play);
        waitFor("the audio lesson", () -> ((TuoAudioView) audio.findViewById(R.id.v_audio)).getPlayer() != null && play.isShown() && play.getWidth() >= 48 && play.getHeight() >= 48);
        tap(play);
        Screens.playedToTheEnd(((TuoAudioView) audio.findViewById(R.id.v_audio)).getPlayer());
        assertTrue(findText(audio, "00:03") != null);
    }

    @Test
    public void aPracticeLessonRecordsItsStudyTimeAndOpensTheNextChapter() {
        long me = login("ned");
        long planId = Vip.buy(me, 1);
        // a short first chapter: a quarter of a second of study opens the next one
        VipApi.current().setNeedStudyDuration(101, 250);
        Activity chapters = chapters(planId);
        scrollToEnd(chapters);
        tapText(chapters, "练习：C和弦换G和弦");
        Intent practice = startedOf(VipTextTrainingActivity.class);
        assertNotNull(practice);

        ActivityController<VipTextTrainingActivity> lesson = Robolectric.buildActivity(VipTextTrainingActivity.class, practice).setup();
        waitText(lesson.get(), "练习：C和弦换G和弦。跟着老师一步一步来");
        // some practice (the lesson times it by the wall clock), then the lesson is left
        sleep(400);
        lesson.pause().stop();
        waitFor("the study time synced", () -> VipApi.current().plan(planId).getJSONObject("chapterDuration").getLongValue("101") >= 400);
        assertTrue(VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        // the second chapter is open now
        Activity again = chapters(planId);
        assertNull(findText(again, "才能解锁本乐章"));
    }

    @Test
    public void aKnowledgeCardShowsItsContent() {
        long me = login("ola");
        Activity chapters = chapters(Vip.buy(me, 1));
        scrollToEnd(chapters);
        tapText(chapters, "知识卡片：认识六线谱");
        Intent card = startedOf(VipKnowledgeActivity.class);
        assertNotNull(card);
        Activity knowledge = follow(card);
        waitText(knowledge, "六线谱的六条横线");
        Screens.touch(knowledge.findViewById(R.id.iv_back));
        assertTrue(knowledge.isFinishing());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Scrolls the chapter's lesson list to its end. */
    private static void scrollToEnd(Activity chapters) {
        android.support.v7.widget.RecyclerView list = findList(chapters.getWindow().getDecorView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pump();
    }

    private static android.support.v7.widget.RecyclerView findList(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView && view.isShown()) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
