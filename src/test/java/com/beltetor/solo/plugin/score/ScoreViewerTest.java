package com.beltetor.solo.plugin.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import beltetor.solo.score.FingerScoreView;
import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.android.model.track.TrackItem;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.ScoreCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScoreViewerTest extends AppTest {

    /** The score screen as the app opens it for a score id, once the file it downloads is shown. */
    static TGActivity openScore(long musicId) {
        TGActivity screen = launch(TGActivity.class, IntentUtils.getMusicDetailIntentById(app(), musicId));
        final FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        waitUntil("the score file is shown", () -> !view.getTrackList().isEmpty());
        return screen;
    }

    static View popup() {
        PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void opensTheScoreAndPlaysItWithTheChosenTracksSpeedAndLoop() {
        login("reader");
        TGActivity screen = openScore(1L);
        FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        List<TrackItem> tracks = view.getTrackList();
        assertEquals("Melody", tracks.get(0).getName());
        assertEquals("Bass", tracks.get(1).getName());
        assertEquals(96, view.getTempo());

        // the track panel: show the bass, mute the melody, then solo the bass
        screen.findViewById(R.id.fs_ti_track).performClick();
        View guide = screen.findViewById(R.id.iv_fs_guide_1);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
        }
        pump();
        View panel = popup();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) panel.findViewById(R.id.lv_track_list);
        View melodyRow = list.getChildAt(0);
        View bassRow = list.getChildAt(1);
        assertEquals("Bass", ((TextView) bassRow.findViewById(R.id.tv_track_name)).getText().toString());
        bassRow.findViewById(R.id.tv_track_name).performClick();
        pump();
        assertTrue(view.getTrackList().get(1).isSelected());
        melodyRow.findViewById(R.id.fs_track_sound_control).performClick();
        assertTrue(tracks.get(0).getTrack().isMuted());
        bassRow.findViewById(R.id.tb_track_solo).performClick();
        assertTrue(tracks.get(1).getTrack().isSolo());

        // the speed panel (a tap outside closes the track panel first): half speed
        Shadows.shadowOf(app()).getLatestPopupWindow().dismiss();
        screen.findViewById(R.id.fs_ti_speed).performClick();
        pump();
        View speed = popup();
        speed.findViewById(R.id.pop_fs_speed_mul_2).performClick();
        assertEquals(48, view.getTempo());
        assertEquals("\u2669 = 48", ((TextView) speed.findViewById(R.id.pop_fs_speed_bpm)).getText().toString());

        // loop, then play: the cursor moves from beat to beat until stopped
        screen.findViewById(R.id.fs_rl_repeat).performClick();
        Player2 player = Player2.getInstance(ScoreEngine.getInstance().getSession());
        assertTrue(player.getMode().isLoop());
        screen.findViewById(R.id.fs_rl_control).performClick();
        assertTrue(view.isPlaying());
        assertTrue(screen.findViewById(R.id.fs_iv_control).isSelected());
        final AndroidSongHolder holder = AndroidSongHolder.getInstance(ScoreEngine.getInstance().getSession());
        waitUntil("the cursor is on a beat", () -> holder.getPlayback().getState().getBeat() != null);
        final Note first = holder.getPlayback().getState().getBeat();
        waitUntil("the cursor moves on", () -> holder.getPlayback().getState().getBeat() != null
                && holder.getPlayback().getState().getBeat() != first);
        screen.findViewById(R.id.fs_rl_control).performClick();
        assertFalse(view.isPlaying());
        assertFalse(screen.findViewById(R.id.fs_iv_control).isSelected());
    }

    @Test
    public void aTrackMutedAndUnmutedInTheTrackPanelPlaysAgainAtItsVolume() {
        login("reader");
        TGActivity screen = openScore(1L);
        FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        TrackItem melody = view.getTrackList().get(0);
        int volume = view.getTrackVolume(melody.getTrack());
        assertTrue(volume > 0);

        screen.findViewById(R.id.fs_ti_track).performClick();
        View guide = screen.findViewById(R.id.iv_fs_guide_1);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
        }
        pump();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) popup().findViewById(R.id.lv_track_list);
        View mute = list.getChildAt(0).findViewById(R.id.fs_track_sound_control);
        mute.performClick();
        assertTrue(melody.getTrack().isMuted());
        mute.performClick();
        assertFalse(melody.getTrack().isMuted());
        assertEquals(volume, view.getTrackVolume(melody.getTrack()));
    }

    @Test
    public void aScoreViewAttachedAgainHoldsOneScoreAndOneCursor() {
        login("reader");
        TGActivity screen = openScore(1L);
        FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);

        parent.removeView(view);
        parent.addView(view, index);
        pump();

        ViewGroup songLayout = (ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        assertEquals(2, songLayout.getChildCount());
    }

    @Test
    public void aVipLessonOpensItsGuitarProScoreWithoutTheFavouriteButton() {
        login("member");
        com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse lesson =
                new com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse();
        lesson.setGtpMusicId(2L);
        com.beltetor.solo.plugin.pro.course_detail.training.ScoreNavigator.navigateToScore(lesson);
        final TGActivity screen = (TGActivity) follow(nextStarted());
        assertTrue(screen instanceof com.beltetor.solo.plugin.score.score.gtp.VipTGActivity);
        final FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        waitUntil("the score file is shown", () -> !view.getTrackList().isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_postCollect).getVisibility());
    }

    @Test
    public void aScoreThatCantBeOpenedShowsNothingOfTheOneBefore() throws Exception {
        login("reader");
        openScore(1L);
        byte[] encrypted = new byte[512];
        new java.util.Random(5).nextBytes(encrypted);
        long locked = server().score.addScoreFile("加密曲谱", "某乐队", java.util.Arrays.asList("吉他"), encrypted);

        final TGActivity screen = launch(TGActivity.class, IntentUtils.getMusicDetailIntentById(app(), locked));
        waitUntil("the file is fetched", () -> server().requests().toString().contains("/files/scores/" + locked + ".gp3"));
        waitUntil("the loading ends", () -> !ScoreEngine.getInstance().hasLoadedFile());
        // nothing of the score before is left: no tracks to show or play
        FingerScoreView view = (FingerScoreView) screen.findViewById(R.id.scoreView);
        assertTrue(view.getTrackList().isEmpty());
        // decrypting that file to the cache gives no file, not the path of a half-written one
        java.io.File file = new java.io.File(app().getCacheDir(), "locked.gp3");
        java.nio.file.Files.write(file.toPath(), encrypted);
        assertNull(ScoreCipher.decryptToCache(file));
    }
}
