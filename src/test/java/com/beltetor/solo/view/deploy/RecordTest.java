package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.beltetor.media.globle.Draft;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.beltetor.media.MediaTesting.clip;
import static com.beltetor.media.MediaTesting.forgetEarlierTaps;
import static com.beltetor.media.MediaTesting.later;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.textOf;
import static com.beltetor.media.MediaTesting.waitForTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recording a clip or a song from the post editor; the camera, microphone and recorder are devices. */
public class RecordTest extends AppTest {
    @Before
    public void setUp() {
        forgetEarlierTaps();
        // The app went through its launcher.
        startApp();
        login("author");
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone with 800 MB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 200_000, 200_000);
    }

    private static Activity editor() {
        Activity editor = launch(PostPublishActivity.class, IntentUtils.getPostPublishIntent(app()));
        Shadows.shadowOf(app()).clearNextStartedActivities();
        later();
        return editor;
    }

    /** The recorder's screen is shown for the given seconds. */
    private static void recordFor(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        later();
    }

    private static Draft previewedDraft(Activity recorder) {
        Intent preview = Shadows.shadowOf(recorder).getNextStartedActivity();
        assertEquals(com.beltetor.finger_lib_pickmedia.activity.Preview.class.getName(), preview.getComponent().getClassName());
        return (Draft) preview.getSerializableExtra("opusInfo");
    }

    @Test
    public void aVideoRecordedOnTheCameraGoesToThePreviewOnceItIsTenSecondsLong() {
        Activity editor = editor();
        editor.findViewById(R.id.video_add_image).performClick();
        pump();
        tap(ShadowDialog.getLatestDialog(), "录制");
        Activity recorder = follow(nextStarted());
        assertTrue(recorder instanceof com.beltetor.finger_lib_pickmedia.activity.Publish);

        later();
        recorder.findViewById(R.id.publish_record_btn).performClick();
        recordFor(5);
        assertTrue(text(recorder), text(recorder).contains("0:0"));
        recorder.findViewById(R.id.publish_record_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(recorder.isFinishing());
        assertNull(Shadows.shadowOf(recorder).getNextStartedActivity());

        recordFor(7);
        // What the camera's recorder wrote: a clip of twelve seconds in the session's folder.
        File[] sessions = app().getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        assertEquals(1, sessions.length);
        File clip = new File(sessions[0], "video.mp4");
        clip(clip, 12);
        recorder.findViewById(R.id.publish_record_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(recorder.isFinishing());
        Draft draft = previewedDraft(recorder);
        assertEquals(clip.getPath(), draft.getLocalSelectFilePath());
        assertEquals(0, (int) draft.getOpusType());
        assertEquals(12000L, (long) draft.getTime());
        assertTrue(draft.getIsLiveRecording());
        // The editor's own requests (its hashtags, the teacher's button) were answered: no error toast.
        for (android.widget.Toast toast : Shadows.shadowOf(app()).getShownToasts()) {
            assertFalse(toast.getView() != null && textOf(toast.getView()).contains("系统繁忙"));
        }
    }

    @Test
    public void aSongRecordedOnTheMicrophoneIsEncodedToMp3AndGoesToThePreviewOnceItIsTenSecondsLong() throws Exception {
        Activity editor = editor();
        editor.findViewById(R.id.audio_add_image).performClick();
        PublishAudio recorder = (PublishAudio) follow(nextStarted());

        recorder.findViewById(R.id.publish_record_btn).performClick();
        recordFor(5);
        recorder.findViewById(R.id.publish_record_btn).performClick();
        pump();
        assertFalse(recorder.isFinishing());
        assertNull(Shadows.shadowOf(recorder).getNextStartedActivity());

        recordFor(7);
        waitUntil("the recording has its file", () -> recorder.mp3Path != null);
        recorder.findViewById(R.id.publish_record_btn).performClick();
        waitForTool("the recording is encoded", recorder::isFinishing);

        File wave = new File(recorder.wavePath);
        assertTrue(wave.length() > 0);
        byte[] mp3 = java.nio.file.Files.readAllBytes(new File(recorder.mp3Path).toPath());
        // An MPEG audio frame (sync bits, layer III) or the ID3 tag before one.
        assertTrue(mp3.length > 1000 && ((mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe6) == 0xe2 || new String(mp3, 0, 3).equals("ID3")));
        Draft draft = previewedDraft(recorder);
        assertEquals(recorder.mp3Path, draft.getLocalSelectFilePath());
        assertEquals(1, (int) draft.getOpusType());
        // Its length as read from the mp3: what the microphone heard (16-bit stereo at 44.1 kHz), give or take the encoder's padding.
        assertEquals(wave.length() * 1000 / (44100 * 4), (long) draft.getTime(), 100);
    }

    @Test
    public void withLessThanTwentyMegabytesFreeNoVideoIsRecorded() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Activity editor = editor();
        editor.findViewById(R.id.video_add_image).performClick();
        pump();
        tap(ShadowDialog.getLatestDialog(), "录制");
        pump();
        assertNull(nextStarted());
        assertTrue(textOf(ShadowToast.getLatestToast().getView()).contains("存储空间不足，请确保充足的存储空间再进行录制"));
    }
}
