/*
 * Wraps MediaPlayerBase as a lazily built, app-wide singleton that plays one VideoDataSource at a
 * time. The renderer is chosen for a local file, a progressive URL or an HLS playlist. State lives
 * in static fields: the status, the current source, one VideoPlayerListener, and a flag recording
 * whether the backup path is in use. A Handler reposts MSG_PROGRESS every 200 ms while playback is
 * active. Player callbacks change the status, and on a non-render error they retry once with the
 * backup path before releasing. Callers call play() to pick the renderer, then prepare(), and stop
 * with stopPlayback() or release().
 */
package com.beltetor.media.globle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.android.exoplayer.util.Util;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.render.HlsRenderer;
import com.beltetor.media.globle.render.LocalFileRenderer;
import com.beltetor.media.globle.render.ProgressiveRenderer;
import com.beltetor.media.globle.render.SingleRenderErrorException;

/**
 * GlobleVideoPlayer：全局公用视频播放器，单例模式
 */
public class GlobleVideoPlayer extends MediaPlayerBase {
    /**
     * Built in getInstance on the calling thread's Looper; destroy() nulls it together with the
     * instance.
     */
    private static Handler progressHandler;
    private static volatile GlobleVideoPlayer instance;
    /**
     * Shared by all callers; isPlaying2 reports false without asking the player while this is
     * IDLE.
     */
    public static PLAYER_STATUS status = PLAYER_STATUS.PLAYER_IDLE;
    private Context context;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_STOP = 3;
    public static final int MSG_PREPARED = 4;
    public static final int MSG_EXTRA_8 = 8;
    /**
     * Kept so that an error can replay the same source from its backup path; release() and
     * destroy() clear it.
     */
    private static VideoDataSource dataSource;
    /**
     * Set once the backup path has been tried for the current source, which limits the error
     * fallback to one retry; reset(), stopPlayback() and the case-5 state clear it.
     */
    public static boolean usingBackupPath = false;

    /**
     * 播放状态
     */
    public enum PLAYER_STATUS {
        PLAYER_IDLE,
        PLAYER_PREPARING,
        PLAYER_PREPARED
    }

    public Context getContext() {
        return context;
    }


    /**
     * One listener serves the whole app; setListener replaces it, and release() notifies it and
     * then drops it.
     */
    private static GlobleVideoPlayer.VideoPlayerListener listener;

    public static void setProgressEnabled(boolean progressEnabled) {
        GlobleVideoPlayer.progressEnabled = progressEnabled;
    }

    /**
     * When false, the progress loop keeps running but stops calling onProgress; reset() and
     * stopPlayback() turn it back on.
     */
    private static boolean progressEnabled = true;

    public void setListener(GlobleVideoPlayer.VideoPlayerListener listener) {
        GlobleVideoPlayer.listener = listener;
    }

    public interface VideoPlayerListener {
        void onPreparing();

        void onPrepared();

        void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio);

        void onReleased();

        void onProgress(long downloadProgress, long playProgress);

        void onRenderError();

        void onStopped();
    }

    public static GlobleVideoPlayer getInstance() {

        // Double-checked locking on the volatile instance, so the progress handler and the player
        // listener are set up once per instance; after destroy() the next call builds both again.
        if (instance == null) {
            synchronized (GlobleVideoPlayer.class) {
                if (instance == null) {
                    progressHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what == MSG_PROGRESS) {

                                if (listener != null && progressEnabled) {
                                    listener.onProgress(instance.getDownloadProgress(), instance.getPlayProgress());
                                }
                                // The message reposts itself, so one MSG_PROGRESS keeps a 200 ms
                                // polling loop alive until removeMessages cancels it.
                                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 200);
                            }
                            return true;
                        }
                    });
                    instance = new GlobleVideoPlayer();
                    instance.setPlayerListener(new PlayerListener() {
                        @Override
                        public void onStateChanged(boolean playWhenReady, int playbackState) {
                            // Each case that starts the loop first removes any pending
                            // MSG_PROGRESS, so repeated state changes leave a single loop rather
                            // than several stacked ones.
                            switch (playbackState) {
                                case 2:
                                    status = PLAYER_STATUS.PLAYER_PREPARING;
                                    progressHandler.removeMessages(MSG_PROGRESS);
                                    progressHandler.sendEmptyMessage(MSG_PROGRESS);
                                    if (listener != null) {
                                        listener.onPreparing();
                                    }
                                    break;
                                case 3:
                                    // This state stops progress reporting and tells the listener,
                                    // without changing status.
                                    progressHandler.removeMessages(MSG_PROGRESS);
                                    if (listener != null) {
                                        listener.onStopped();
                                    }
                                    break;
                                case 4:
                                    status = PLAYER_STATUS.PLAYER_PREPARED;
                                    progressHandler.removeMessages(MSG_PROGRESS);
                                    progressHandler.sendEmptyMessage(MSG_PROGRESS);
                                    if (listener != null) {
                                        listener.onPrepared();
                                    }

                                    break;
                                case 5:
                                    // The case-5 state returns the player to idle through reset()
                                    // and stops the progress loop.
                                    instance.reset();
                                    progressHandler.removeMessages(MSG_PROGRESS);
                                    usingBackupPath = false;
                                    break;
                                default:
                                    break;

                            }
                        }

                        @Override
                        public void onVideoSizeChanged(int width, int height, int rotation, float pixelWidthHeightRatio) {
                            if (listener != null) {
                                listener.onVideoSizeChanged(width, height, rotation, pixelWidthHeightRatio);
                            }

                        }

                        @Override
                        public void onError(Exception error) {
                            // Render-specific errors only notify the listener, and status and
                            // source are left as they are.
                            if (error instanceof SingleRenderErrorException) {
                                Logger2.log("TAG_PLAYER", "GlobleVideoPlayer->onError SingleRenderErrorException异常类型");
                                if (listener != null) {
                                    listener.onRenderError();
                                }
                            } else {
                                status = PLAYER_STATUS.PLAYER_IDLE;
                                // Example: a first failure with a non-empty backup path sets
                                // usingBackupPath, so the replay below makes createRenderer pick
                                // the backup; a second failure finds the flag already set and
                                // releases instead.
                                if (!usingBackupPath && dataSource != null && StringUtils2.isNotEmpty(dataSource.getBackupVideoPath())) {
                                    usingBackupPath = true;
                                    GlobleVideoPlayer instance = getInstance();
                                    instance.play(instance.getContext(), dataSource);
                                    instance.prepare();
                                } else {
                                    instance.release();
                                }
                            }
                        }
                    });

                }
            }
        }
        return instance;
    }

    /**
     * 根据数据源选择本地、普通网络或hls的渲染器
     *
     * @param context
     * @param source
     */
    private static Renderer createRenderer(Context context, VideoDataSource source, boolean usingBackupPath) {
        // Local sources always use videoPath. For remote ones the backup is used if the fallback
        // is active and a backup exists, or if the main path is empty. For example, an empty
        // videoPath with a backup ending in index.m3u8 gives an HLS renderer on the backup.
        String userAgent = Util.getUserAgent(context, "beltetor");
        if (source.isFromLocal()) {
            return new LocalFileRenderer(context, userAgent, source.getVideoPath());
        } else {
            if ((usingBackupPath && StringUtils2.isNotEmpty(source.getBackupVideoPath())) || StringUtils2.isEmpty(source.getVideoPath())) {
                return createRendererForUrl(context, source.getBackupVideoPath(), userAgent);
            } else {
                return createRendererForUrl(context, source.getVideoPath(), userAgent);
            }

        }
    }

    @NonNull
    private static Renderer createRendererForUrl(Context context, String videoPath, String userAgent) {
        // Any occurrence of m3u8 in the path, including in a query string, selects HLS; any other
        // path gets a progressive renderer.
        if (!videoPath.contains("m3u8")) {
            return new ProgressiveRenderer(context, userAgent, videoPath);
        } else {
            return new HlsRenderer(context, userAgent, videoPath);
        }
    }

    public boolean isCurrentKeyId(String keyId) {
        // Always false while no source is loaded.
        return dataSource != null ? keyId.equals(dataSource.getKeyId()) : false;
    }

    public boolean isLocalSource() {
        // Reports local while no source is loaded.
        return dataSource == null || dataSource.isFromLocal();
    }

    @Override
    public boolean isPlaying2() {
        return status == PLAYER_STATUS.PLAYER_IDLE ? false : getPlayer().isPlaying();
    }

    /**
     * 播放视频
     *
     * @param context
     * @param source
     */
    public void play(Context context, VideoDataSource source) {
        // Only installs the renderer and records the source; preparation is a separate prepare()
        // call, as the error fallback shows. The renderer follows usingBackupPath as it stands at
        // this call, so the flag must already be set to switch to the backup.
        this.context = context;
        GlobleVideoPlayer instance = getInstance();
        instance.setRenderer(createRenderer(context, source, usingBackupPath));
        GlobleVideoPlayer.dataSource = source;
        status = PLAYER_STATUS.PLAYER_PREPARING;
    }

    /**
     * Unlike release(), this notifies onReleased but keeps the listener and the data source.
     */
    private void reset() {
        status = PLAYER_STATUS.PLAYER_IDLE;
        usingBackupPath = false;
        if (instance != null) {
            progressHandler.removeMessages(MSG_PROGRESS);
            progressEnabled = true;
        }
        if (listener != null) {
            listener.onReleased();
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Does nothing, not even a stop, when no listener is registered, so a second release()
        // after a first one has no effect.
        if (listener == null) {
            return;
        }

        stopPlayback();
        if (listener != null) {
            listener.onReleased();
            listener = null;
        }
        dataSource = null;
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Stops the underlying player but keeps the listener and the data source.
        status = PLAYER_STATUS.PLAYER_IDLE;
        usingBackupPath = false;
        if (instance != null) {
            instance.stop();
            progressHandler.removeMessages(MSG_PROGRESS);
            progressEnabled = true;
        }
    }

    @Override
    public void destroy() {
        // Drops the handler and every static reference; the next getInstance() builds a fresh
        // player and a fresh progress loop.
        super.destroy();
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler = null;
        instance = null;
        listener = null;
        dataSource = null;
    }

    /**
     * Acts on the singleton's player rather than on this object's, so a call through any reference
     * reaches the shared playback.
     */
    public void start() {
        instance.getPlayer().start();
    }

    @Override
    public void pause() {
        instance.getPlayer().pause();
    }

}
