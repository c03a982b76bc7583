package com.beltetor.solo.plugin.score;

import android.content.Intent;

import com.beltetor.solo.AppTest;

import org.junit.Test;

public class SmokeTmpTest extends AppTest {
    private void tryLaunch(Class<? extends android.app.Activity> c, Intent i) {
        try {
            launch((Class) c, i == null ? new Intent(app(), c) : i);
            System.out.println("SMOKE OK " + c.getName());
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + c.getName());
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("smoke");
        tryLaunch(com.beltetor.solo.plugin.instrument.MetroActivity.class, null);
        tryLaunch(com.beltetor.solo.plugin.instrument.TunaActivity.class, null);
        tryLaunch(com.beltetor.solo.plugin.score.square.MusicTrackPageActivity.class, null);
        tryLaunch(com.beltetor.solo.plugin.score.mine.MyMusicTrackActivity.class, null);
        tryLaunch(com.beltetor.solo.plugin.score.score.gtp.TGActivity.class, new Intent(app(), com.beltetor.solo.plugin.score.score.gtp.TGActivity.class).putExtra("musicId", 1L));
        tryLaunch(com.beltetor.solo.plugin.score.score.pic.PicScoreActivity.class, new Intent(app(), com.beltetor.solo.plugin.score.score.pic.PicScoreActivity.class).putExtra("musicId", 1L));
        tryLaunch(com.beltetor.solo.plugin.score.upload.PicScoreEditActivity.class, null);
        tryLaunch(com.beltetor.solo.plugin.score.score.course.RecommendCourseActivity.class, null);
    }
}
