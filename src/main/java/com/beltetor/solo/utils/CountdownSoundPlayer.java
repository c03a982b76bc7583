/*
 * Plays the countdown and countdown-finish sounds from a single shared SoundPool that is loaded
 * lazily. The first play request creates a pool and loads both raw sounds, and the pool is stored
 * in the static field only after both loads report back. The play methods then call playSound,
 * which can make the calling thread sleep between sounds. Until the field is set, each call starts
 * its own load.
 */
package com.beltetor.solo.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class CountdownSoundPlayer {

    /**
     * Set once both samples have loaded and never cleared afterwards. A null value means no load
     * has finished yet.
     */
    private static SoundPool soundPool;

    private interface OnSoundsLoadedListener {

        void onLoaded();
    }

    /**
     * The local pool shadows the static field, so the field is written through the class name.
     * soundIds is read only for its size, which must equal the number of load calls below or the
     * listener never fires. status is not checked, so a failed load still counts.
     */
    private static void loadSounds(OnSoundsLoadedListener listener) {
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        ArrayList<Integer> soundIds = new ArrayList<>();
        soundIds.add(R.raw.countdown);
        soundIds.add(R.raw.countdown_finish);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            ArrayList<Integer> loadedIds = new ArrayList<>();

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedIds.add(sampleId);
                // 全部加载完成后才对外可用
                if (loadedIds.size() == soundIds.size()) {
                    // When two loads overlap, the first pool to finish is kept and any later one
                    // is released. The listener still runs and plays through the kept pool.
                    if (CountdownSoundPlayer.soundPool == null) {
                        CountdownSoundPlayer.soundPool = soundPool;
                    } else if (CountdownSoundPlayer.soundPool != soundPool) {
                        soundPool.release();
                    }
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        });

        soundPool.load(AppActivityTracker.getApplication(), R.raw.countdown, 1);
        soundPool.load(AppActivityTracker.getApplication(), R.raw.countdown_finish, 1);
    }

    /**
     * @param pauseTime 播放后暂停的时长
     */
    private static void playSound(int index, long pauseTime) {
        // index is passed straight to play as the sample ID, at full volume on both channels,
        // priority 0, no loop and normal rate. A pauseTime of -1 skips the sleep; any other value
        // blocks the calling thread for that many milliseconds.
        try {
            if (soundPool != null) {
                soundPool.play(index, 1, 1, 0, 0, 1);

                if (pauseTime != -1) {
                    Thread.sleep(pauseTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放倒计时提示音
     */
    public static void playCountdown() {
        if (soundPool == null) {
            CountdownSoundPlayer.loadSounds(new OnSoundsLoadedListener() {
                @Override
                public void onLoaded() {
                    // This runs on the main looper once the caller has gone on, so the ticks and
                    // their pauses run on a thread of their own instead of blocking it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            playCountdownTicks();
                        }
                    }).start();
                }
            });
        } else {

            // When already loaded, the ticks run on the calling thread, which sleeps 1000 ms after
            // each of the three sounds, about 3000 ms in all.
            playCountdownTicks();
        }
    }

    private static void playCountdownTicks() {
        if (soundPool != null) {
            playSound(1, 1000);
            playSound(1, 1000);
            playSound(2, 1000);
        }
    }

    /**
     * 播放倒计时结束提示音
     */
    public static void playCountdownFinish() {
        if (soundPool == null) {
            CountdownSoundPlayer.loadSounds(new OnSoundsLoadedListener() {
                @Override
                public void onLoaded() {
                    // With a pauseTime of -1 there is no sleep, so playing directly from the load
                    // callback does not block it.
                    playSound(2, -1);
                }
            });
        } else {
            playSound(2, -1);
        }
    }
}
