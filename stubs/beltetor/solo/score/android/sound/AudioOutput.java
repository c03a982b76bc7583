// Stand-in for the score engine core, which is not in the tree: the sound device.
package beltetor.solo.score.android.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import beltetor.solo.score.util.Logger;

/**
 * The sound device: 16-bit mono PCM at 44.1 kHz written to an AudioTrack. Writing paces the
 * caller to real time, also when the device takes data faster than it plays it (or there is no
 * device).
 */
public class AudioOutput {

    public static final int SAMPLE_RATE = 44100;
    /**
     * How far, in ms, the caller may run ahead of the sound that was played.
     */
    private static final long MAX_AHEAD_MS = 120;

    private AudioTrack track;
    private long startTime;
    private long samplesWritten;

    public synchronized void open() {
        startTime = SystemClock.elapsedRealtime();
        samplesWritten = 0;
        if (track != null) {
            return;
        }
        try {
            int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            int size = Math.max(minSize, SAMPLE_RATE / 5 * 2);
            AudioTrack created = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            if (created.getState() == AudioTrack.STATE_INITIALIZED) {
                created.play();
                track = created;
            } else {
                created.release();
                Logger.log("TAG_SOUND", "AudioOutput->open no audio device");
            }
        } catch (Exception e) {
            Logger.log("TAG_SOUND", "AudioOutput->open " + e);
        }
    }

    public void write(short[] samples, int count) {
        AudioTrack current;
        synchronized (this) {
            current = track;
        }
        if (current != null) {
            try {
                current.write(samples, 0, count);
            } catch (Exception e) {
                Logger.log("TAG_SOUND", "AudioOutput->write " + e);
            }
        }
        samplesWritten += count;
        long due = startTime + samplesWritten * 1000L / SAMPLE_RATE - MAX_AHEAD_MS;
        long wait = due - SystemClock.elapsedRealtime();
        if (wait > 0) {
            SystemClock.sleep(wait);
        }
    }

    public synchronized void close() {
        if (track != null) {
            try {
                track.pause();
                track.flush();
                track.stop();
            } catch (Exception e) {
                Logger.log("TAG_SOUND", "AudioOutput->close " + e);
            }
            track.release();
            track = null;
        }
    }
}
