package com.beltetor.solo.plugin.pgc;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.plugin.pgc.complete.TrainingCompleteActivity;
import com.beltetor.solo.plugin.pgc.play.PGCPlayActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.selfwidget.TrainingLessonForwardPopup;
import com.beltetor.social.widget.ForwardType;

import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import server.TrainingApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tap;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From a course set's syllabus to the practice player of a chapter: join, download, play to the end. */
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

    /** Waits for the text while the looper's clock moves on (the pages lay out on later frames). */
    private static void waitShown(Activity activity, String text) {
        for (int i = 0; i < 100 && findText(activity, text) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Screens.waitText(activity, text);
    }

    /** The user agrees to play over mobile data when the player asks. */
    private static void agreeToMobileData() {
        if (Screens.dialogText().contains("继续播放将消耗流量")) {
            tap(findText(Screens.dialogView(), "确定"));
        }
    }

    @Test
    public void aChapterOpensInThePlayerAndJoinsItsCourse() {
        long me = login("fay");
        Activity player = player(2011);
        waitShown(player, "认识吉他，跟着示范一起练。");
        assertTrue(findText(player, "示范") != null);

        tap(player.findViewById(R.id.iv_trainPlayParticipate));
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));
    }

    /** The player plays both lessons of the chapter to their end; the completion page follows. */
    @Test
    public void aChapterPlayedToTheEndIsDoneAndTheCompletionPageFollows() throws Exception {
        long me = login("hal");
        Activity player = player(2011);
        waitShown(player, "认识吉他，跟着示范一起练。");
        // the user agrees to play over mobile data
        agreeToMobileData();
        // each lesson's video, served by the server, plays to its end on the clock
        Intent[] completion = new Intent[1];
        // the host's player reads each clip with Debian's ffprobe, and the server makes it once with ffmpeg
        com.beltetor.media.MediaTesting.waitForTool("the completion page", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (completion[0] = startedOf(TrainingCompleteActivity.class)) != null;
        });
        Activity done = follow(completion[0]);
        assertTrue(TrainingApi.current().progressOf(me, 2011).getBooleanValue("finished"));
        Screens.waitText(done, "本课已全部完成");
        Screens.waitText(done, "打卡");
    }

    /** A downloaded chapter opens from the phone's copy, without asking the server for it. */
    @Test
    public void aDownloadedChapterPlaysOffline() {
        login("ivy");
        Activity player = player(2011);
        waitShown(player, "认识吉他，跟着示范一起练。");
        downloadAndClose(player);

        int asked = count("/singleChapterDetail");
        Activity again = player(2011);
        waitShown(again, "认识吉他，跟着示范一起练。");
        assertEquals(asked, count("/singleChapterDetail"));
    }

    /** The player, reused for a chapter of another set, shows and shares that set's chapter, not the downloaded or shared one. */
    @Test
    public void aPlayerReusedForAnotherChapterShowsThatChaptersParticipation() {
        long me = login("joe");
        Activity player = player(2011);
        waitShown(player, "认识吉他，跟着示范一起练。");
        tap(player.findViewById(R.id.iv_trainPlayParticipate));
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));
        downloadAndClose(player);

        Intent play = new Intent(app(), PGCPlayActivity.class).putExtra("trainChapterId", 2011L);
        ActivityController<PGCPlayActivity> again = Robolectric.buildActivity(PGCPlayActivity.class, play).setup();
        waitShown(again.get(), "认识吉他，跟着示范一起练。");
        tap(again.get().findViewById(R.id.iv_trainShare));
        Shadows.shadowOf(app()).getLatestPopupWindow().dismiss();
        again.newIntent(new Intent(app(), PGCPlayActivity.class).putExtra("trainChapterId", 2021L));
        waitShown(again.get(), "分解和弦，跟着示范一起练。");
        assertFalse(again.get().findViewById(R.id.iv_trainPlayParticipate).isSelected());
        // a share now shares the new chapter, not the one shared before
        tap(again.get().findViewById(R.id.iv_trainShare));
        TrainingLessonForwardPopup shown = ReflectionHelpers.getField(again.get(), "trainingLessonForwardPopup");
        assertTrue(shown.isShowing());
        assertTrue(shown.getTargetUrl(ForwardType.qq_session), shown.getTargetUrl(ForwardType.qq_session).contains("trainingId=2021&"));
    }

    /** Downloads chapter 2011 from its open player, then closes the player. */
    private void downloadAndClose(Activity player) {
        tap(player.findViewById(R.id.ll_trainPlayChapterDownload));
        Screens.waitFor("the download", () -> {
            if (Screens.dialogText().contains("下载课程需要消耗")) {
                tap(Screens.findText(Screens.dialogView(), "确定"));
            }
            ReportStructure task = DownloadManagerPro.getInstance().getTaskReport(1, 2011);
            return task != null && task.state == 5;
        });
        player.finish();
    }

    private static int count(String path) {
        int n = 0;
        for (String request : server().requests()) {
            if (request.contains(path)) {
                n++;
            }
        }
        return n;
    }

    /** Sharing a chapter from the player; the QQ SDK here answers that QQ is not installed, so no share is counted. */
    @Test
    public void sharingAChapterToQqWithoutQqTellsTheUserAndCountsNoShare() {
        login("kim");
        Activity player = player(2011);
        waitShown(player, "认识吉他，跟着示范一起练。");
        tap(player.findViewById(R.id.iv_trainShare));
        PopupWindow panel = Shadows.shadowOf(app()).getLatestPopupWindow();
        tap(panel.getContentView().findViewById(com.beltetor.social.R.id.share_to_qq));
        waitUntil("the answer", () -> toastText().contains("QQ SDK is not installed"));
        assertFalse(panel.isShowing());
        assertEquals(0, count("/training/forward"));
    }

    @Test
    public void aChapterThatIsGoneIsReported() {
        login("gus");
        player(9999);
        waitUntil("the error", () -> toastText().contains("当前课程不存在"));
    }
}
