package com.beltetor.solo.layouts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.plugin.pgc.play.PGCPlayActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Rows whose written layouts hid the controls their holders handle. */
public class RowControlLayoutsTest extends LayoutTestSupport {

    /** The practice player's chapter row shows its cache, score, reward and play-mode controls. */
    @Test
    public void chapterRowShowsItsCacheScoreRewardAndModeControls() {
        login("fay");
        Intent syllabus = Router.buildPostcard("/training/chapter_plan_list").getIntent(app());
        syllabus.putExtra("trainingCourseId", 201L);
        final Activity set = follow(syllabus);
        waitUntil("the syllabus", () -> findText(set.getWindow().getDecorView(), "第1课 认识吉他") != null);
        tap(set.getWindow().getDecorView(), "第1课 认识吉他");
        Intent play = Screens.startedOf(PGCPlayActivity.class);
        play.putExtra("trainChapterId", 2011L);
        final Activity player = follow(play);
        final View root = player.getWindow().getDecorView();
        // the player lays its pages out on later frames
        waitUntil("the chapter's controls", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return findText(root, "缓存") != null && findText(root, "列表") != null;
        });
        for (String control : new String[]{"缓存", "曲谱", "打赏", "列表"}) {
            assertSeen(control, findText(root, control));
        }
    }
}
