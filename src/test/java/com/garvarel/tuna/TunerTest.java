package com.garvarel.tuna;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.instrument.TunaActivity;
import com.garvarel.ToolsDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TunerTest extends AppTest {

    /** The microphone: it hears a steady tone of the given frequency (handed over faster than real time). */
    private static volatile double heard;
    private TunaActivity screen;

    private static ShadowAudioRecord.AudioRecordSource tone() {
        return new ShadowAudioRecord.AudioRecordSource() {
            long played;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * heard * (played + i) / 44100));
                }
                played += size;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        };
    }

    @After
    public void leave() {
        if (screen != null) {
            // the user leaves the tuner: it is paused, which stops its listening (its thread would run on into later tests)
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            screen.finish();
            pump();
        }
        ShadowAudioRecord.clearSource();
    }

    private TunaActivity openGuitarTuner() {
        ShadowAudioRecord.setSourceProvider(record -> tone());
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return (TunaActivity) follow(ToolsDialog.tap(R.id.view_tuna_guitar));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNoteHeardAndHowFarTheStringIsOff() {
        heard = 110.0;
        screen = openGuitarTuner();
        assertEquals("吉他调音器", text(screen, R.id.tv_center_text));
        waitUntil("the A string is heard", () -> "A2".equals(text(screen, R.id.current_string))
                && text(screen, R.id.tv_tune_desc).equals("5弦已准确"));

        heard = 107.0;
        waitUntil("a flat A string is heard", () -> text(screen, R.id.tv_tune_desc).equals("5弦偏低,请拧紧5弦旋钮")
                && text(screen, R.id.cursor_tips).equals("-3.0"));
    }

    /** On a phone whose language writes decimals with a comma, the tuner still tells how far off a string is. */
    @Test
    public void aPhoneWritingDecimalsWithACommaStillTunes() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            heard = 107.0;
            screen = openGuitarTuner();
            waitUntil("a flat A string is heard", () -> text(screen, R.id.tv_tune_desc).equals("5弦偏低,请拧紧5弦旋钮"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void aTappedStringPlaysItsReferenceToneAndHoldsTheTunerOnIt() {
        heard = 110.0;
        screen = openGuitarTuner();
        InstrumentTunaView tuner = (InstrumentTunaView) screen.findViewById(R.id.tuna_guitar);
        // the strings are numbered from the low E: 2 is D3
        screen.findViewById(R.id.multigroup).findViewById(2).performClick();
        assertTrue(Shadows.shadowOf(tuner.soundPool).wasResourcePlayed(com.garvarel.R.raw.guitar_c_d3));
        assertEquals("手动拾音", text(screen, R.id.tv_mode_tune));
        // the tuner stays on the chosen string whatever it hears
        pump();
        assertEquals("D3", text(screen, R.id.current_string));
    }

    /** On the start's screen each column's third string, the low and the high E, is on screen and plays its tone. */
    @Test
    public void theGuitarsEStringsAreOnScreenAndPlayTheirTones() {
        screen = openGuitarTuner();
        InstrumentTunaView tuner = (InstrumentTunaView) screen.findViewById(R.id.tuna_guitar);
        int[] tones = {com.garvarel.R.raw.guitar_c_e2, com.garvarel.R.raw.guitar_c_e4};
        for (int i = 0; i < 2; i++) {
            android.view.View string = screen.findViewById(R.id.multigroup).findViewById(i * 5);
            // the user swipes the page up to the strings below the dial
            android.view.View page = string;
            while (!(page instanceof android.widget.ScrollView) && page.getParent() instanceof android.view.View) {
                page = (android.view.View) page.getParent();
            }
            page.scrollBy(0, 300);
            pump();
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(string.getWidth() + "x" + string.getHeight(), string.getGlobalVisibleRect(shown)
                    && shown.height() == string.getHeight() && string.getHeight() > 0);
            assertEquals((i == 0 ? 6 : 1) + "弦", ((TextView) string.findViewById(com.garvarel.R.id.tv_bottomText)).getText().toString());
            string.performClick();
            assertTrue(Shadows.shadowOf(tuner.soundPool).wasResourcePlayed(tones[i]));
        }
    }
}
