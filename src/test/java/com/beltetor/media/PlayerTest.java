package com.beltetor.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.beltetor.media.listener.PlayerState;
import com.beltetor.media.storage.WatchedRecord;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.dev.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.beltetor.media.MediaTesting.clip;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.showSurfaces;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The video player of the app's screens (TuoVideoView with a VideoPlayerManager player). */
public class PlayerTest extends AppTest {
    private File clip;

    @Before
    public void setUp() {
        WatchedRecord.getInstance().clear();
        clip = clip(new File(app().getExternalFilesDir(null), "lesson.mp4"), 60);
    }

    /** The video screen, opened as VideoPlayActivity.start opens it. */
    private static Activity open(File clip) {
        Intent intent = new Intent(app(), VideoPlayActivity.class).putExtra("url", clip.getPath()).putExtra("type", 0);
        Activity screen = launch(VideoPlayActivity.class, intent);
        showSurfaces(screen.getWindow().getDecorView());
        pump();
        return screen;
    }

    @Test
    public void aVideoPlaysSeeksPausesResumesAndGoesFullScreen() {
        network(true);
        Activity screen = open(clip);
        final TuoVideoView video = (TuoVideoView) screen.findViewById(R.id.video_player);

        screen.findViewById(R.id.iv_play).performClick();
        waitUntil("playing", () -> video.getPlayer().getPlayerState() == PlayerState.STATE_STARTED);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_play).getVisibility());

        video.seekTo(30000);
        video.pause();
        pump();
        assertEquals(PlayerState.STATE_PAUSED, video.getPlayer().getPlayerState());
        assertEquals(View.VISIBLE, video.getController().getVisibility());
        assertEquals(30000, video.getPlayer().getPosition());

        video.resume();
        pump();
        assertEquals(PlayerState.STATE_RESUMED, video.getPlayer().getPlayerState());

        screen.findViewById(R.id.iv_zoom).performClick();
        pump();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void onMobileDataTheFirstVideoAsksAndAYesHoldsForTheNextOnes() {
        network(false);
        Activity screen = open(clip);
        final TuoVideoView video = (TuoVideoView) screen.findViewById(R.id.video_player);

        screen.findViewById(R.id.iv_play).performClick();
        pump();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(textOf(ask), textOf(ask).contains("使用4G/3G播放视频？"));
        assertEquals(PlayerState.STATE_NONE, video.getPlayer().getPlayerState());

        tap(ask, "确定");
        waitUntil("playing", () -> video.getPlayer().getPlayerState() == PlayerState.STATE_STARTED);

        screen.finish();
        Activity next = open(clip(new File(app().getExternalFilesDir(null), "etude.mp4"), 60));
        final TuoVideoView other = (TuoVideoView) next.findViewById(R.id.video_player);
        next.findViewById(R.id.iv_play).performClick();
        waitUntil("the next video plays without asking", () -> other.getPlayer().getPlayerState() == PlayerState.STATE_STARTED);
    }
}
