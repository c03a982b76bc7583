/*
 * Wraps the ExoMediaPlayer base as one app-wide video player. getInstance lazily builds the single
 * instance, a Handler that polls playback progress every 200 ms, and an internal listener that
 * turns player state changes and errors into calls on the one registered Listener. setDataSource
 * picks a renderer builder (local file, HLS when the path contains "m3u8", otherwise extractor)
 * ahead of prepare, as the retry path shows. The source, listener, status and retry flag are
 * static, so every caller shares them. On an error that is not a render error, the player retries
 * once with the backup path before stopping.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.android.exoplayer.util.Util;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;
import com.beltetor.solo.selfwidget.media.OnResetListener;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.selfwidget.media.render.ExtractorRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.HlsRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.LocalVideoRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.SingleRenderErrorException;

public class GlobleVideoPlayer extends ExoMediaPlayer {

    /**
     * Message code that drives progress polling; the handler reposts it to itself every 200 ms
     * until it is removed.
     */
    public static final int WHAT_GET_PROGRESS_AND_PASSED_TIME = 2;

    /**
     * RESET (3) and PREPARED (4) also serve as the playback-state values matched in
     * onStateChanged.
     */
    public static final int RESET = 3;

    public static final int PREPARED = 4;

    public static final int START = 8;

    /**
     * Built on the thread that first calls getInstance, so that thread needs a Looper; release
     * clears it.
     */
    private static Handler handler;
    private Context context;
    /**
     * True once a retry with the backup path has started, so a second failure stops instead of
     * retrying again; cleared by both stop paths and at state 5.
     */
    public static boolean isRedo;
    /**
     * Shared current source: onError reads it to retry, and isPlayingCurrentSource and isLocal
     * check it; set in setDataSource and cleared by stop and release.
     */
    private static VideoDataSource videoDataSource;
    private OnResetListener resetListener;

    public Context getContext(){
        return context;
    }

    public enum PLAYER_STATUS {
        PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
    }

    /**
     * Shared status: PREPARING from setDataSource and state 2, PREPARED at state 4, IDLE after a
     * stop, an error or state 5; isPlaying reports false while IDLE.
     */
    public static PLAYER_STATUS currentStatus = PLAYER_STATUS.PLAYER_IDLE;

    private static volatile GlobleVideoPlayer mediaPlayer;

    /**
     * Only gates the onProgressChange callback, since polling keeps running while it is false;
     * both stop paths set it back to true.
     */
    private static boolean enableProgressUpdate = true;

    public static void setEnableProgressUpdate(boolean enableProgressUpdate) {
        GlobleVideoPlayer.enableProgressUpdate = enableProgressUpdate;
    }

    //设置监听
    private static Listener listener;

    /**
     * Writes the static field, so a new caller replaces the previous listener for the whole app;
     * stop and release clear it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the shared player to the current UI; each is made only while a listener is
     * set.
     */
    public interface Listener {

        void onStart();

        void onBufferBegin();

        void onBufferEnd();

        void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onProgressChange(long position, long duration);

        void onComplete();

        void onError();
    }

    /**
     * Double-checked lazy creation on the volatile field. The handler is built before the player
     * because the state listener posts to it. After release nulls the field, the next call builds
     * a fresh player, handler and internal listener.
     */
    public static GlobleVideoPlayer getInstance() {
        if (mediaPlayer == null) {
            synchronized (GlobleVideoPlayer.class) {
                if (mediaPlayer == null) {
                    handler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Reports position and duration when allowed, then schedules itself
                            // again in 200 ms; a minute of playback thus gives about 300 reports.
                            if (msg.what == WHAT_GET_PROGRESS_AND_PASSED_TIME) {
                                if (listener != null && enableProgressUpdate) {
                                    listener.onProgressChange(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                                }
                                handler.sendEmptyMessageDelayed(WHAT_GET_PROGRESS_AND_PASSED_TIME, 200);
                            }
                            return true;
                        }
                    });
                    mediaPlayer = new GlobleVideoPlayer();
                    mediaPlayer.addListener(new ExoMediaPlayer.Listener() {
                        @Override
                        public void onStateChanged(boolean playWhenReady, int playbackState) {
                            switch (playbackState) {
                                // State 2: status becomes PREPARING, polling starts and onStart
                                // fires.
                                case 2:
                                    currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
                                    handler.sendEmptyMessage(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onStart();
                                    }
                                    break;
                                // State 5 ends playback through onStop, which marks the player
                                // idle, stops polling and reports onComplete.
                                case 5:
                                    mediaPlayer.onStop();
                                    handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    isRedo = false;
                                    break;
                                // Stops polling and reports onBufferBegin; polling resumes when
                                // PREPARED arrives.
                                case RESET:
                                    handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onBufferBegin();
                                    }
                                    break;
                                // Marks PREPARED, restarts polling and reports onBufferEnd.
                                case PREPARED:
                                    currentStatus = PLAYER_STATUS.PLAYER_PREPARED;
                                    handler.sendEmptyMessage(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onBufferEnd();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                            if (listener != null) {
                                listener.onVideoSizeChange(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (e instanceof SingleRenderErrorException) {//视频渲染异常，只回调给业务方
                                Logger2.log("TAG_PLAYER", "GlobleVideoPlayer->onError SingleRenderErrorException异常类型");
                                if (listener != null) {
                                    listener.onError();
                                }
                            } else {
                                // Retry once with the backup path if one exists and no retry has
                                // started; setDataSource then sees isRedo true and picks the
                                // backup path. Otherwise stop(), which returns at once when no
                                // listener is set.
                                currentStatus = PLAYER_STATUS.PLAYER_IDLE;
                                if (!isRedo && videoDataSource != null && StringUtils2.isNotEmpty(videoDataSource.getBackupVideoPath())) {
                                    isRedo = true;
                                    GlobleVideoPlayer mediaPlayer = getInstance();
                                    mediaPlayer.setDataSource(mediaPlayer.getContext(),videoDataSource);
                                    mediaPlayer.prepare();
                                } else {
                                    mediaPlayer.stop();
                                }
                            }
                        }
                    });
                }
            }
        }
        return mediaPlayer;
    }

    /**
     * Local sources use the primary path. Remote sources use the backup path when retrying with a
     * backup set or when the primary is empty, else the primary. Example: primary empty and backup
     * "b.m3u8" gives an HLS builder on "b.m3u8".
     */
    private static RendererBuilder getRendererBuilder(Context context, VideoDataSource videoDataSource, boolean isRedo) {
        String userAgent = Util.getUserAgent(context, "samplemusic");
        //判断是否是本地视频
        if (videoDataSource.isFromLocal()) {
            return new LocalVideoRendererBuilder(context, userAgent, videoDataSource.getVideoPath());
        } else if((isRedo && StringUtils2.isNotEmpty(videoDataSource.getBackupVideoPath())) || StringUtils2.isEmpty(videoDataSource.getVideoPath())){
            return getRenderBuilderByVideoFormater(context, videoDataSource.getBackupVideoPath(), userAgent);
        } else {
            return getRenderBuilderByVideoFormater(context, videoDataSource.getVideoPath(), userAgent);
        }
    }

    @NonNull
    private static RendererBuilder getRenderBuilderByVideoFormater(Context context, String videoPath, String userAgent) {
        // A path containing "m3u8" anywhere, such as "x.m3u8?t=1", goes to HLS; all other paths go
        // to the extractor builder. videoPath must be non-null.
        if (!videoPath.contains("m3u8")) {
            return new ExtractorRendererBuilder(context, userAgent, videoPath);
        } else {
            return new HlsRendererBuilder(context, userAgent, videoPath);
        }
    }

    public boolean isPlayingCurrentSource(String videoKeyId) {
        // videoKeyId must be non-null because equals is called on it; the result is false when no
        // source is set.
        return videoDataSource != null&&videoKeyId.equals(videoDataSource.getKeyId());
    }

    public boolean isLocal(){
        // Reports true when no source is set.
        return videoDataSource==null||videoDataSource.isFromLocal();
    }

    @Override
    public boolean isPlaying() {
        // The IDLE check comes first, so the player control is not asked while the player is
        // stopped.
        return currentStatus != PLAYER_STATUS.PLAYER_IDLE && getPlayerControl().isPlaying();
    }

    /**
     * The builder is chosen from the passed source, using the shared retry flag, before the shared
     * source is replaced.
     */
    public void setDataSource(Context context, VideoDataSource videoDataSource) {
        this.context = context;
        getInstance().setRendererBuilder(getRendererBuilder(context, videoDataSource, isRedo));
        this.videoDataSource = videoDataSource;
        currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
    }

    /**
     * Handles the natural end at state 5: resets shared state and fires onComplete but keeps the
     * listener, unlike stop().
     */
    private void onStop() {
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        isRedo = false;
        if (mediaPlayer != null) {
            handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
            enableProgressUpdate = true;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Stops, reports onComplete once, then drops the listener and source, so no later retry or
     * callback reaches the old caller.
     */
    public void stop() {
        if(listener==null)return;
        stopNoCallback();
        if (listener != null) {
            listener.onComplete();
            listener = null;
        }
        videoDataSource=null;
    }

    /**
     * Stops the Exo player and polling without any callback; the listener and source stay set.
     */
    public void stopNoCallback() {
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        isRedo = false;
        if (mediaPlayer != null) {
            mediaPlayer.exoStop();
            handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
            enableProgressUpdate = true;
        }
    }

    @Override
    public void release() {
        super.release();
        // Pending poll messages are removed before the fields are nulled, because a queued poll
        // would otherwise read the nulled instance.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mediaPlayer = null;
        listener = null;
        videoDataSource=null;
    }

    public void start() {
        // Acts on the singleton's player control rather than on this object.
        mediaPlayer.getPlayerControl().start();
    }

    @Override
    public void pause() {
        mediaPlayer.getPlayerControl().pause();
    }
}
