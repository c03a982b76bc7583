/*
 * Plays two raw countdown clips through one static SoundPool that is created on first use.
 * loadSounds builds a pool and loads both clips. Once its listener has counted as many completions
 * as clips, it stores the pool in the shared field, or releases the pool if another one is already
 * stored, and then runs the callback. playCountdown and playFinish play at once if a pool exists,
 * and otherwise wait for that callback.
 */
package com.beltetor.finger_lib_pickmedia.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.beltetor.finger_lib_pickmedia.R;
import com.beltetor.library.AppActivityTracker;

import java.util.ArrayList;

public class SoundPlayer {

    /**
     * These values go straight to SoundPool.play as sample ids.
     */
    public interface SoundId {
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
    }

    /**
     * Stays null until the first load finishes; every later play uses this pool.
     */
    private static SoundPool soundPool;

    private interface LoadCallback {
        void onLoaded();
    }

    private static void loadSounds(final LoadCallback callback) {
        // Allows at most 10 streams at once on the system audio stream. Each call builds a new
        // pool, so two calls made before the first load finishes create two pools.
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        final ArrayList<Integer> resIds = new ArrayList<>();
        resIds.add(R.raw.countdown);
        resIds.add(R.raw.countdown_finish);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            // Completions are counted per pool whatever their status, so a failed load still
            // counts toward the total of two.
            ArrayList<Integer> loadedIds = new ArrayList<>();

            @Override
            public void onLoadComplete(SoundPool loadedPool, int sampleId, int status) {
                loadedIds.add(sampleId);
                if (loadedIds.size() == resIds.size()) {
                    if (SoundPlayer.soundPool == null) {
                        SoundPlayer.soundPool = loadedPool;
                    } else if (SoundPlayer.soundPool != loadedPool) {
                        // A pool that finishes after another one is stored is released. Its
                        // callback still runs and plays through the stored pool.
                        loadedPool.release();
                    }
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            }
        });
        soundPool.load(AppActivityTracker.getApplication(), R.raw.countdown, 1);
        soundPool.load(AppActivityTracker.getApplication(), R.raw.countdown_finish, 1);
    }

    private static void playSound(int soundId, long delay) {
        try {
            if (soundPool != null) {
                soundPool.play(soundId, 1, 1, 0, 0, 1);
                // Sleeps on the calling thread after starting the clip; a delay of -1 skips the
                // sleep.
                if (delay != -1) {
                    Thread.sleep(delay);
                }
            }
        } catch (Exception e) {
            // An interrupted sleep is caught here as well, and the next call still plays.
            e.printStackTrace();
        }
    }

    public static void playCountdown() {
        if (soundPool == null) {
            loadSounds(new LoadCallback() {
                @Override
                public void onLoaded() {
                    playCountdownBeeps();
                }
            });
        } else {
            playCountdownBeeps();
        }
    }

    /**
     * Plays FIRST twice and then SECOND once, sleeping one second after each, so the caller is
     * held for about three seconds.
     */
    private static void playCountdownBeeps() {
        if (soundPool != null) {
            playSound(SoundId.FIRST, 1000);
            playSound(SoundId.FIRST, 1000);
            playSound(SoundId.SECOND, 1000);
        }
    }

    public static void playFinish() {
        if (soundPool == null) {
            loadSounds(new LoadCallback() {
                @Override
                public void onLoaded() {
                    playSound(SoundId.SECOND, -1);
                }
            });
        } else {
            playSound(SoundId.SECOND, -1);
        }
    }
}
