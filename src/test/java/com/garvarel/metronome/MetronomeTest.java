package com.garvarel.metronome;

import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.analyze.page_time.PageAnalyzer;
import com.beltetor.solo.plugin.instrument.MetroActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.garvarel.ToolsDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MetronomeTest extends AppTest {

    /** What the metronome sends to the sound device: for each write, its length in samples and whether it was the accent tone. */
    private static final class Beats implements ShadowAudioTrack.OnAudioDataWrittenListener {
        final List<int[]> writes = new ArrayList<>();

        @Override
        public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, android.media.AudioFormat format) {
            if (writes.size() < 400) {
                writes.add(new int[]{data.length / 2, crossings(data)});
            }
        }

        /** Sign changes of the 16-bit samples: the high (accent) tone has about one and a half times as many. */
        private static int crossings(byte[] data) {
            int count = 0;
            short previous = 0;
            for (int i = 0; i + 1 < data.length; i += 2) {
                short s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                if ((s > 0 && previous < 0) || (s < 0 && previous > 0)) {
                    count++;
                }
                if (s != 0) {
                    previous = s;
                }
            }
            return count;
        }

        synchronized List<int[]> snapshot() {
            return new ArrayList<>(writes);
        }
    }

    private final Beats beats = new Beats();
    private MetroActivity screen;

    @After
    public void release() {
        ShadowAudioTrack.removeAudioDataListener(beats);
        if (screen != null) {
            screen.onBackPressed();
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playsTheChosenTempoAndBarWithAnAccentOnTheFirstBeat() {
        screen = (MetroActivity) follow(ToolsDialog.tap(R.id.view_metronome));
        ShadowAudioTrack.addAudioDataListener(beats);
        // 3/4, then 60 bpm + 1
        Spinner bar = (Spinner) screen.findViewById(R.id.beatspinner);
        bar.setSelection(2);
        pump();
        screen.findViewById(R.id.btn_plus).performClick();
        View dial = screen.findViewById(R.id.rotateImg);
        tap(dial, dial.getMeasuredWidth() / 2f, dial.getMeasuredHeight() / 2f);
        waitUntil("a few bars are played", () -> beats.snapshot().size() >= 12);
        tap(dial, dial.getMeasuredWidth() / 2f, dial.getMeasuredHeight() / 2f);

        List<int[]> writes = beats.snapshot();
        // each beat is a 500-sample tone and the rest of 8000 * 60 / 61 samples in silence
        int[] tones = new int[6];
        for (int i = 0; i < 6; i++) {
            int[] tone = writes.get(2 * i);
            int[] silence = writes.get(2 * i + 1);
            assertEquals(500, tone[0]);
            assertEquals(8000 * 60 / 61 - 500, silence[0], 1);
            assertEquals(0, silence[1]);
            tones[i] = tone[1];
        }
        assertTrue("accent on beat 1", tones[0] > tones[1] * 1.3 && tones[0] > tones[2] * 1.3);
        assertTrue("accent on beat 4", tones[3] > tones[4] * 1.3 && tones[3] > tones[5] * 1.3);
        assertEquals(tones[1], tones[2], 2);

        // stopped: nothing more reaches the device
        int written = beats.snapshot().size();
        pump();
        assertTrue(beats.snapshot().size() <= written + 2);
    }

    @Test
    public void turningTheDialChangesTheTempoAndItsCentreStartsAndStopsTheBeat() {
        screen = (MetroActivity) follow(ToolsDialog.tap(R.id.view_metronome));
        ShadowAudioTrack.addAudioDataListener(beats);
        View dial = screen.findViewById(R.id.rotateImg);
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = dial.getWidth() * 0.35f;
        // a quarter turn clockwise on the ring, from twelve to three o'clock: 60 + 50 / 4 bpm
        long now = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy - r, 0));
        for (int i = 1; i <= 20; i++) {
            double a = Math.PI / 2 * i / 20;
            dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cx + r * (float) Math.sin(a), cy - r * (float) Math.cos(a), 0));
        }
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cx + r, cy, 0));
        // the dial is whole on the screen, its centre where a finger taps it
        Rect seen = new Rect();
        assertTrue(dial.getGlobalVisibleRect(seen) && seen.height() == dial.getHeight());
        Screens.touch(dial);
        waitUntil("a beat is played", () -> beats.snapshot().size() >= 2);
        // a finger lands anywhere on the centre button
        tap(dial, cx + 12 * dial.getResources().getDisplayMetrics().density, cy);
        assertEquals(8000 * 60 / 72 - 500, beats.snapshot().get(1)[0], 1);
        int written = beats.snapshot().size();
        pump();
        assertTrue(beats.snapshot().size() <= written + 2);
    }

    /** Drags a finger along the ring from one angle to another (radians clockwise from twelve o'clock) in the given number of moves. */
    private static void drag(View dial, double from, double to, int moves) {
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = dial.getWidth() * 0.35f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= moves; i++) {
            double a = from + (to - from) * i / moves;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            dial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cx + r * (float) Math.sin(a), cy - r * (float) Math.cos(a), 0));
        }
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cx + r * (float) Math.sin(to), cy - r * (float) Math.cos(to), 0));
    }

    /** Plays one beat and gives the length of its silence in samples. */
    private int silenceOfOneBeat(View dial) {
        tap(dial, dial.getWidth() / 2f, dial.getHeight() / 2f);
        waitUntil("a beat is played", () -> beats.snapshot().size() >= 2);
        tap(dial, dial.getWidth() / 2f, dial.getHeight() / 2f);
        return beats.snapshot().get(1)[0];
    }

    @Test
    public void aSecondTurnStartingElsewhereOnTheRingMovesTheTempoOnlyByThatTurn() {
        screen = (MetroActivity) follow(ToolsDialog.tap(R.id.view_metronome));
        ShadowAudioTrack.addAudioDataListener(beats);
        View dial = screen.findViewById(R.id.rotateImg);
        // twelve to three o'clock: 60 + 12.5 bpm; then from half past seven a fifth of a half turn on: + 5 bpm
        drag(dial, 0, Math.PI / 2, 20);
        drag(dial, Math.PI * 5 / 4, Math.PI * 5 / 4 + Math.PI / 5, 10);
        assertEquals(8000 * 60 / 77 - 500, silenceOfOneBeat(dial), 1);
    }

    @Test
    public void aFastSpinOfTheDialStopsAt500Bpm() {
        screen = (MetroActivity) follow(ToolsDialog.tap(R.id.view_metronome));
        ShadowAudioTrack.addAudioDataListener(beats);
        View dial = screen.findViewById(R.id.rotateImg);
        // about nineteen turns clockwise, two radians a move
        drag(dial, 0, 120, 60);
        assertEquals(8000 * 60 / 500 - 500, silenceOfOneBeat(dial), 1);
    }

    /** Half a minute on the metronome, a minute on another screen, then back: the page counts the half minute it was shown. */
    @Test
    public void thePageCountsTheTimeItWasShownNotTheTimeAway() {
        ActivityController<MetroActivity> page = Robolectric.buildActivity(MetroActivity.class, ToolsDialog.tap(R.id.view_metronome)).setup().windowFocusChanged(true);
        screen = page.get();
        pump();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        page.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        page.restart().resume();

        PageAnalyzer stay = ReflectionHelpers.getField(screen, "mPageAnalyzer");
        assertEquals(30000, stay.getTotalTime(), 1000);
    }
}
