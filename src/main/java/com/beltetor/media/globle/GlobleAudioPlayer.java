/*
 * Plays one Draft's audio file at a time through a single static MediaPlayer shared by the whole
 * app, and tracks state in currentStatus and previousStatus. playWithHandler stores the draft and
 * an optional Handler, wires the MediaPlayer callbacks and starts asynchronous preparation. The
 * prepared callback then calls start(), and completion calls release(), which resets the player so
 * it can take a new source. Each state change is reported either as a Handler message, when a
 * Handler was given, or as a PlayerMessage posted on the default EventBus, using the MSG_ codes
 * below. A VideoPlayer from VideoPlayerManager is created once, and its lifecycle hooks pause or
 * release this player.
 */
package com.beltetor.media.globle;

import android.media.MediaPlayer;
import android.os.Handler;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.VideoPlayer;

/**
 * GlobleAudioPlayer:全局音频播放器，单例模式的MediaPlayer播放器
 */
public class GlobleAudioPlayer {

    /**
     * Created lazily on the first play and then reused; release() resets it rather than discarding
     * it, and nothing here sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * The Draft last passed to playWithHandler; it stays set after release() and feeds
     * getCurrentOpusId and every PlayerMessage.
     */
    private static Draft draft;
    /**
     * Cleared by release(); after that, start, pause and release report through EventBus instead.
     */
    private static Handler handler;
    private static VideoPlayer playbackController;

    /**
     * start() updates only currentStatus, so the sequence IDLE → PREPARING → PLAYING leaves
     * previousStatus at IDLE; a later pause() sets it to PLAYING.
     */
    public static PLAYER_STATUS previousStatus = PLAYER_STATUS.PLAYER_IDLE;

    public static PLAYER_STATUS currentStatus = PLAYER_STATUS.PLAYER_IDLE;

    /**
     * 播放进度（total）
     */
    public static int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;

    }

    /**
     * 播放进度（indexed）
     */
    public static int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 拖动播放进度条
     *
     * @param position 进度条时间点
     */
    public static void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Returns -1 when nothing has been played yet or the draft has no opusId.
     */
    public static long getCurrentOpusId() {
        if (draft != null) {
            Long opusId = draft.getOpusId();
            if (opusId != null) {
                return opusId;
            }
        }
        return -1L;
    }

    /**
     * 停止播放
     */
    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 播放
     */

    public static boolean play(Draft draft) {
        return playWithHandler(draft, null);
    }

    /**
     * MediaPlayer.setDataSource only succeeds while the player is idle, which means on first use
     * or after release() has reset it; otherwise it throws inside the try and this returns false.
     * A null draft also returns false, but the stored draft and handler are already replaced by
     * then.
     */
    public static boolean playWithHandler(Draft draft, Handler handler) {

        boolean isSuccess = true;
        GlobleAudioPlayer.draft = draft;
        GlobleAudioPlayer.handler = handler;

        // The controller and its onPause/onRelease hooks are set up only on the first call, and
        // the hooks route back to this class's static pause() and release().
        if (playbackController == null) {
            playbackController = VideoPlayerManager.create(AppActivityTracker.getApplication());
            playbackController.setLifecycleListener(new com.beltetor.media.listener.LifecycleListener() {
                @Override
                public void onPause() {
                    GlobleAudioPlayer.pause();
                }

                @Override
                public void onRelease() {
                    GlobleAudioPlayer.release();
                }
            });

        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // These listeners are registered again on every call and capture the handler parameter,
        // not the static field, so seek, buffering and prepared events still reach this call's
        // Handler after release() has cleared the static one.
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_SEEK_COMPLETE);
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_SEEK_COMPLETE));
                }


            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (handler != null) {
                    // With a Handler the percentage travels in msg.obj as a boxed Integer; through
                    // EventBus it travels in the PlayerMessage's arg1.
                    handler.obtainMessage(MSG_BUFFERING, percent).sendToTarget();
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(createBufferingMessage(percent));
                }

            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_PREPARED);
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_PREPARED));
                }

                // The prepared notification is sent before start(), so its PlayerMessage still
                // reports PREPARING.
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reaching the end resets the player, drops the Handler and returns the status to
                // IDLE.
                release();
            }
        });
        try {
            mediaPlayer.setDataSource(draft.getOpusPath());
            mediaPlayer.prepareAsync();
            // The status moves to PREPARING only after prepareAsync returns without throwing, so a
            // failed attempt leaves both status fields unchanged.
            previousStatus = currentStatus;
            currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_PREPARING);
            } else {
                de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_PREPARING));
            }

        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * With no MediaPlayer yet, only the status fields and the handler change, and no STOP is sent.
     * Otherwise any pending MSG_SEEK_COMPLETE is dropped before MSG_STOP is sent.
     */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            if (handler != null) {
                handler.removeMessages(MSG_SEEK_COMPLETE);
                handler.sendEmptyMessage(MSG_STOP);
            } else {
                de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_STOP));
            }
        }
        previousStatus = currentStatus;
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        //每次释放后，释放handler
        handler = null;
    }

    /**
     * The PLAYING notification is built before currentStatus changes, so its PlayerMessage carries
     * the status from before this call. With a Handler, MSG_SEEK_COMPLETE is sent ahead of
     * MSG_PLAYING. currentStatus becomes PLAYING even when no MediaPlayer exists.
     */
    public static void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (handler != null) {
                handler.sendEmptyMessage(MSG_SEEK_COMPLETE);
                handler.sendEmptyMessage(MSG_PLAYING);
            } else {
                de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_PLAYING));
            }
        }
        currentStatus = PLAYER_STATUS.PLAYER_PLAYING;
    }

    /**
     * Any queued MSG_SEEK_COMPLETE is removed before MSG_PAUSED is sent, so the receiver sees no
     * seek completion after the pause.
     */
    public static void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (handler != null) {
                handler.removeMessages(MSG_SEEK_COMPLETE);
                handler.sendEmptyMessage(MSG_PAUSED);
            } else {
                de.greenrobot.event.EventBus.getDefault().post(createMessage(MSG_PAUSED));
            }
        }
        previousStatus = currentStatus;
        currentStatus = PLAYER_STATUS.PLAYER_PAUSE;
    }

    /**
     * Takes the static draft and both statuses as they stand at this call, so the message never
     * reflects a status update made after it.
     */
    private static PlayerMessage createMessage(int what) {
        PlayerMessage message = new PlayerMessage();
        message.setDraft(draft);
        message.setCurrentStatus(currentStatus);
        message.setPreviousStatus(previousStatus);
        message.setWhat(what);
        return message;
    }

    private static PlayerMessage createBufferingMessage(int bufferedPercent) {
        PlayerMessage message = createMessage(MSG_BUFFERING);
        message.setArg1(bufferedPercent);
        return message;
    }

    public enum PLAYER_STATUS {
        PLAYER_IDLE,
        PLAYER_PREPARING,
        PLAYER_PLAYING,
        PLAYER_PAUSE
    }

    public static boolean isPlaying() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PLAYING);
    }


    public static boolean isPaused() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PAUSE);
    }

    public static boolean isIdle() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_IDLE);
    }

    public static boolean isPreparing() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PREPARING);
    }


    /**
     * Each event is known only by its code, in Handler messages and in PlayerMessage.what alike,
     * so the values must stay distinct; MSG_PREPARING is 11 rather than following on from 4.
     */
    public static final int MSG_SEEK_COMPLETE = 2;
    public static final int MSG_STOP = 3;
    public static final int MSG_PREPARED = 4;
    public static final int MSG_PREPARING = 11;
    public static final int MSG_EXTRA_5 = 5;
    public static final int MSG_EXTRA_6 = 6;
    public static final int MSG_EXTRA_7 = 7;
    public static final int MSG_BUFFERING = 8;
    public static final int MSG_PLAYING = 9;
    public static final int MSG_PAUSED = 10;

    private static final String TAG = "com.beltetor.media.globle.GlobleAudioPlayer";
}
