package com.beltetor.media.globle;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;
import com.beltetor.media.globle.render.SingleRenderErrorException;

import java.io.IOException;

/**
 * 播放器基类：ExoPlayer 的封装，渲染器由 Renderer 构造，状态通过 PlayerListener 回调
 */
public abstract class MediaPlayerBase implements ExoPlayer.Listener, MediaCodecVideoTrackRenderer.EventListener,
        MediaCodecAudioTrackRenderer.EventListener, HlsSampleSource.EventListener {
    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    private static final int MIN_BUFFER_MS = 2000;
    private static final int MIN_REBUFFER_MS = 3500;

    public interface PlayerListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onVideoSizeChanged(int width, int height, int rotation, float pixelWidthHeightRatio);

        void onError(Exception error);
    }

    protected ExoPlayer exoPlayer;
    private PlayerControl playerControl;
    private final Handler mainHandler;
    private Renderer renderer;
    private PlayerListener playerListener;
    private TrackRenderer videoTrackRenderer;
    private BandwidthMeter bandwidthMeter;
    private Surface surface;

    public MediaPlayerBase() {
        // The handler binds to the creating thread's looper; renderer callbacks are posted on it.
        mainHandler = new Handler();
        createPlayer();
    }

    private void createPlayer() {
        exoPlayer = ExoPlayer.Factory.newInstance(RENDERER_COUNT, MIN_BUFFER_MS, MIN_REBUFFER_MS);
        exoPlayer.addListener(this);
        playerControl = new PlayerControl(exoPlayer);
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setRenderer(Renderer renderer) {
        if (this.renderer != null) {
            this.renderer.cancel();
        }
        this.renderer = renderer;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public PlayerControl getPlayer() {
        return playerControl;
    }

    /**
     * Builds the renderers of the current Renderer and starts playing once they are ready.
     */
    public void prepare() {
        if (exoPlayer == null) {
            createPlayer();
        }
        if (renderer == null) {
            return;
        }
        renderer.cancel();
        renderer.buildRenderers(this);
        exoPlayer.setPlayWhenReady(true);
    }

    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        for (int i = 0; i < RENDERER_COUNT; i++) {
            if (renderers[i] == null) {
                renderers[i] = new DummyTrackRenderer();
            }
        }
        this.videoTrackRenderer = renderers[TYPE_VIDEO];
        this.bandwidthMeter = bandwidthMeter;
        pushSurface();
        exoPlayer.prepare(renderers);
    }

    public void onRenderersError(Exception e) {
        if (playerListener != null) {
            playerListener.onError(new SingleRenderErrorException(e == null ? null : e.getMessage(), e));
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    private void pushSurface() {
        if (videoTrackRenderer != null && exoPlayer != null) {
            exoPlayer.blockingSendMessage(videoTrackRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    /**
     * 停止播放，回到开头
     */
    public void stop() {
        if (renderer != null) {
            renderer.cancel();
        }
        videoTrackRenderer = null;
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.seekTo(0);
        }
    }

    /**
     * Releases the player; a later prepare creates a new one.
     */
    public void destroy() {
        if (renderer != null) {
            renderer.cancel();
        }
        videoTrackRenderer = null;
        surface = null;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public boolean isPlaying2() {
        return playerControl.isPlaying();
    }

    public void pause() {
        playerControl.pause();
    }

    /**
     * 已缓冲到的位置（毫秒）
     */
    public long getDownloadProgress() {
        if (exoPlayer == null) {
            return 0;
        }
        long buffered = exoPlayer.getBufferedPosition();
        return buffered == ExoPlayer.UNKNOWN_TIME ? 0 : buffered;
    }

    /**
     * 已播放到的位置（毫秒）
     */
    public long getPlayProgress() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        long duration = exoPlayer.getDuration();
        return duration == ExoPlayer.UNKNOWN_TIME ? 0 : duration;
    }

    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playerListener != null) {
            playerListener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (playerListener != null) {
            playerListener.onError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (playerListener != null) {
            playerListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs,
                                long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionMs) {
    }
}
