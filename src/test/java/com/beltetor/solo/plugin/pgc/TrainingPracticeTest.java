package com.beltetor.solo.plugin.pgc;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.plugin.pgc.chengwa.ChengWaExoPlayerVideoView;
import com.beltetor.solo.plugin.pgc.chengwa.ChengWaPlayer;
import com.beltetor.solo.plugin.pgc.complete.TrainingCompleteActivity;
import com.beltetor.solo.plugin.pgc.play.PGCPlayActivity;
import com.beltetor.solo.plugin.pro.Screens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TrainingApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tap;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.toastText;
import static org.junit.Assert.assertTrue;

/** D3: from a course set's syllabus to the practice player of a chapter, and joining the course there. */
public class TrainingPracticeTest extends AppTest {

    private static Activity player(long chapterId) {
        Intent intent = route("/training/chapter_plan_list");
        intent.putExtra("trainingCourseId", 201L);
        Activity set = follow(intent);
        Screens.waitText(set, "第1课 认识吉他");
        tapText(set, "第1课 认识吉他");
        Intent play = startedOf(PGCPlayActivity.class);
        play.putExtra("trainChapterId", chapterId);
        return follow(play);
    }

    /** Lets the screen lay out its pages (the looper's clock moves on). */
    private static void frames() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aChapterOpensInThePlayerAndJoinsItsCourse() {
        long me = login("fay");
        Activity player = player(2011);
        frames();
        Screens.waitText(player, "认识吉他，跟着示范一起练。");
        assertTrue(findText(player, "示范") != null);

        tap(player.findViewById(R.id.iv_trainPlayParticipate));
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));
    }

    /** D4: the player plays both lessons of the chapter to their end; the completion page follows. */
    @Test
    public void aChapterPlayedToTheEndIsDoneAndTheCompletionPageFollows() {
        long me = login("hal");
        Activity player = player(2011);
        frames();
        ChengWaExoPlayerVideoView video = (ChengWaExoPlayerVideoView) ((ChengWaPlayer) player.findViewById(R.id.cwp_trainPlayVideo)).videoView;
        // what the video device reports for each lesson: it starts, then it ends
        for (int lesson = 0; lesson < 2; lesson++) {
            video.onBufferBegin();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            video.onComplete();
            ShadowLooper.idleMainLooper();
        }
        Screens.waitFor("the completion page", () -> {
            ShadowLooper.idleMainLooper();
            return Shadows.shadowOf(app()).peekNextStartedActivity() != null;
        });
        Activity done = follow(startedOf(TrainingCompleteActivity.class));
        Screens.waitText(done, "本课已全部完成");
        assertTrue(TrainingApi.current().progressOf(me, 2011).getBooleanValue("finished"));
    }

    @Test
    public void aChapterThatIsGoneIsReported() {
        login("gus");
        player(9999);
        waitUntil("the error", () -> toastText().contains("当前课程不存在"));
    }
}
