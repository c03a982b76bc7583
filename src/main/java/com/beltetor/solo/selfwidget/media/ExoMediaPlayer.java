/*
 * Wraps an ExoPlayer created for two renderers, with 2000 ms and 3500 ms as its minimum buffer and
 * rebuffer times, and relays its events to registered Listeners. A RendererBuilder is asked to
 * build renderers in prepare or startPlay, and the results come back through onRenderers, which
 * attaches the stored surface and then prepares the player, or through onRenderersError. Player
 * state changes pass through refreshPlayerState, so Listeners hear only real changes.
 * Backgrounding turns the video track off and clears the surface, saving the track so it can be
 * selected again later.
 */
package com.beltetor.solo.selfwidget.media;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;
import com.beltetor.solo.selfwidget.media.render.SingleRenderErrorException;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Exo媒体播放器核心部分
 */
public class ExoMediaPlayer implements ExoPlayer.Listener, HlsSampleSource.EventListener, MediaCodecAudioTrackRenderer.EventListener, MediaCodecVideoTrackRenderer.EventListener{
    /**
     * The STATE_* values below are compared directly with what exoPlayer.getPlaybackState() returns in
     * getPlayerState, so they must match the values that call reports.
     */
    public static final int RENDERER_COUNT = 2;
    /**
     * Index of each renderer in the array given to onRenderers, and the rendererIndex used for
     * track selection.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    /**
     * Build state moves from IDLE to BUILDING in prepare or startPlay, then to BUILT in
     * onRenderers. It goes back to IDLE on exoStop, release, onRenderersError or onPlayerError.
     */
    private static final int RENDER_BUILD_STATE_IDLE = 1;
    private static final int RENDER_BUILD_STATE_BUILDING = 2;
    private static final int RENDER_BUILD_STATE_BUILT = 3;
    private static final int RENDER_COUNT = 2;
    private static final int TRACK_DEFAULT = 0;
    /**
     * Passing -1 as trackIndex turns the renderer's track off; it is used for video while
     * backgrounded.
     */
    private static final int TRACK_DISABLED = -1;
    private static final int MINBUFFER_MIS = 2000;
    private static final int MINREBUFFER_MIS = 3500;
    // 收集准备构造source和renderers的信息
    private RendererBuilder rendererBuilder;
    // exoplayer实例 播放核心对象
    protected ExoPlayer exoPlayer = ExoPlayer.Factory.newInstance(RENDER_COUNT, MINBUFFER_MIS, MINREBUFFER_MIS);
    private int renderBuildState;//解码器状态记录
    // renders
    private TrackRenderer videoTrackRenderer;
    private TrackRenderer audioTrackRenderer;
    // 监听器
    private CopyOnWriteArrayList<Listener> listeners;
    // 状态记录
    private int lastPlayerState;
    private boolean lastPlayWhenReady;

    private PlayerControl playerControl;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this player, so the
     * constructor must run on a thread that has one.
     */
    private Handler handler;

    private Surface surface;// 视频流显示的接口
    /**
     * Starts at 0, the same value as TRACK_DEFAULT. It is saved on backgrounding and re-applied on
     * every pushSurface made while not backgrounded.
     */
    private int videoTrackToRestore;
    private BandwidthMeter bandwidthMeter;
    private boolean backgrounded;

    /**
     * Taken from the video renderer when it is a MediaCodecTrackRenderer, otherwise from the audio
     * one, otherwise null.
     */
    private CodecCounters codecCounters;

    /**
     * 构造一个新的流媒体播放器。
     */
    public ExoMediaPlayer() {
        // Registration is what routes onPlayerStateChanged and onPlayerError into this class.
        exoPlayer.addListener(this);// 加入本类实现的监听事件
        renderBuildState = RENDER_BUILD_STATE_IDLE;// 解码器状态置于空闲状态
        listeners = new CopyOnWriteArrayList<>();
        playerControl = new PlayerControl(exoPlayer);
        handler = new Handler();
    }

    // 创建source和renderers的接口
    public interface RendererBuilder {
        /**
         * Called from prepare and startPlay with this player; onRenderers and onRenderersError are
         * the public entry points for its results.
         */
        void buildRenderers(ExoMediaPlayer player);

        /**
         * Called before each new build in prepare, and in exoStop, finishVideo and release.
         */
        void cancel();
    }

    // 监听者Listener接口
    public interface Listener {
        /**
         * Receives ExoPlayer's raw playback state, not the mapped value from getPlayerState.
         */
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height,
                                int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    // 通过构造器，针对特定类型来装载Renderer
    public void setRendererBuilder(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
    }

    /**
     * Needs setRendererBuilder first; any earlier build or playback is stopped before a new build
     * begins, and playWhenReady is set so playback starts as soon as the player is ready.
     */
    public void prepare() {
        if (renderBuildState != RENDER_BUILD_STATE_IDLE) {
            exoStop();
        }
        rendererBuilder.cancel();
        rendererBuilder.buildRenderers(this);
        renderBuildState = RENDER_BUILD_STATE_BUILDING;// 改变状态
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * 释放播放器内部资源
     */
    public void finishVideo() {
        if (renderBuildState != RENDER_BUILD_STATE_IDLE) {// 处于非空闲状态时
            exoStop();// 停止播放并释放资源
        }
        if (rendererBuilder != null) {// 释放重构的构造器
            rendererBuilder.cancel();
        }
    }

    // 准备就绪开始播放
    public void startPlay() {
        // Unlike prepare, this does not call exoStop or cancel first.
        rendererBuilder.buildRenderers(this);
        renderBuildState = RENDER_BUILD_STATE_BUILDING;// 改变状态
        exoPlayer.setPlayWhenReady(true);
    }

    // 将renders传入播放器内部
    public void onRenderers(final TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        // Normalize the results.当创建render为空时，采用空的render代替
        for (int i = 0; i < RENDER_COUNT; i++) {
            // Empty slots get a DummyTrackRenderer, so the player always receives two renderers
            // and the video field is never null afterwards.
            if (renderers[i] == null) {
                renderers[i] = new DummyTrackRenderer();
            }
        }
        // Set the new state
        videoTrackRenderer = renderers[TYPE_VIDEO];
        audioTrackRenderer = renderers[TYPE_AUDIO];
        this.bandwidthMeter = bandwidthMeter;
        // Example: a DummyTrackRenderer for video plus a MediaCodecAudioTrackRenderer for audio
        // gives the audio counters; with two dummies the result is null.
        codecCounters = videoTrackRenderer instanceof MediaCodecTrackRenderer
                ? ((MediaCodecTrackRenderer) videoTrackRenderer).codecCounters
                : renderers[TYPE_AUDIO] instanceof MediaCodecTrackRenderer
                ? ((MediaCodecTrackRenderer) renderers[TYPE_AUDIO]).codecCounters : null;
        // Complete preparation
        pushSurface(true);// 传入surface内容
        // The video renderer already holds the surface and track choice when the player is
        // prepared; only then does the state become BUILT.
        exoPlayer.prepare(renderers);
        renderBuildState = RENDER_BUILD_STATE_BUILT;
    }

    // 渲染错误时，启动后续措施
    public void onRenderersError(Exception e) {
        // Back to IDLE, so getPlayerState stops reporting PREPARING and the next prepare skips
        // exoStop.
        renderBuildState = RENDER_BUILD_STATE_IDLE;
        // Listeners get a new exception built from the message and cause of e, not e itself.
        SingleRenderErrorException renderError = new SingleRenderErrorException(
                e.getMessage(), e.getCause());// 解码器异常生成
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onError(renderError);
        }
        refreshPlayerState();
    }

    // 跳转到指定时间位置
    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    // 获取播放器控制器
    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    // 释放资源
    public void release() {
        // Afterwards exoPlayer is null, so methods that use the player must not be called on this
        // instance again.
        surface = null;
        videoTrackRenderer = null;
        audioTrackRenderer = null;
        if (rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        exoPlayer.release();
        exoPlayer = null;
        renderBuildState = RENDER_BUILD_STATE_IDLE;
    }

    // 停止播放
    public void exoStop() {
        // With the renderers cleared, pushSurface does nothing until the next onRenderers.
        videoTrackRenderer = null;
        audioTrackRenderer = null;
        if (rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        exoPlayer.stop();
        // Seeking to 0 makes the next preparation start at the beginning.
        exoPlayer.seekTo(0L);
        renderBuildState = RENDER_BUILD_STATE_IDLE;
    }

    // 状态改变时，通知所有监听器
    public void refreshPlayerState() {
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        int playbackState = exoPlayer.getPlaybackState();
        // Example: READY to READY with the same playWhenReady sends nothing, while a pause that
        // flips playWhenReady notifies with the unchanged state.
        if (playWhenReady != lastPlayWhenReady || playbackState != lastPlayerState) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onStateChanged(playWhenReady, playbackState);
            }
            lastPlayerState = playbackState;
            lastPlayWhenReady = playWhenReady;
        }
    }

    /**
     * While building this returns 2. Once BUILT, a player still in state 1 also gives 2. Otherwise
     * the raw state passes through, for example 4 when ready.
     */
    public int getPlayerState() {
        if (renderBuildState == RENDER_BUILD_STATE_BUILDING) {
            return STATE_PREPARING;
        }
        int playbackState = exoPlayer.getPlaybackState();
        return (renderBuildState == RENDER_BUILD_STATE_BUILT && playbackState == STATE_IDLE)
                ? STATE_PREPARING : playbackState;
    }

    // 视频解码器中插入视频读取的surface
    private void pushSurface(boolean blockForSurfacePush) {
        // Before onRenderers or after a stop there is no renderer; the stored surface is pushed
        // later by onRenderers.
        if (videoTrackRenderer == null) {
            return;
        }
        // The track is set again on every push: -1 when backgrounded, otherwise the saved track,
        // which starts at 0.
        setSelectedTrack(TYPE_VIDEO, backgrounded ? TRACK_DISABLED : videoTrackToRestore);// 选择指定的track
        // 消息类型1：设置surface
        if (blockForSurfacePush) {
            // Message type 1 carries the surface; the blocking form returns only after the
            // playback thread has handled it, and each caller here passes true.
            exoPlayer.blockingSendMessage(videoTrackRenderer, 1, surface);
        } else {
            exoPlayer.sendMessage(videoTrackRenderer, 1, surface);
        }
    }

    public void playOrResume() {
        playerControl.start();
    }

    public void pause() {
        playerControl.pause();
    }

    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return exoPlayer.getDuration();
    }

    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(true);
    }

    /**
     * Returns only once the video renderer holds a null surface.
     */
    public void blockingClearSurface() {
        surface = null;
        pushSurface(true);
    }

    public int getSelectedTrack(int rendererIndex) {
        return exoPlayer.getSelectedTrack(rendererIndex);
    }

    // 选择指定的track,当trackIndex=-1时，关掉track
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        exoPlayer.setSelectedTrack(rendererIndex, trackIndex);
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    /**
     * Setting the same value again does nothing.
     */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            // The current video selection is saved so that coming back to the foreground can
            // select it again.
            videoTrackToRestore = getSelectedTrack(TYPE_VIDEO);
            setSelectedTrack(TYPE_VIDEO, TRACK_DISABLED);
            // This also nulls the stored surface, so after foregrounding a new setSurface is
            // needed before video shows again.
            blockingClearSurface();
        } else {
            // Only the track is restored here; the surface is not.
            setSelectedTrack(TYPE_VIDEO, videoTrackToRestore);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        exoPlayer.setPlayWhenReady(playWhenReady);
    }

    public CodecCounters getCodecCounters() {
        return codecCounters;
    }

    /**
     * Bound to the thread that constructed the player.
     */
    public Handler getMainHandler() {
        return handler;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The HLS load callbacks below are left empty; only video size, state changes and errors reach
     * Listeners.
     */
    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Do nothing.
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
        // Do nothing.
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
        // Do nothing.
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        // Do nothing.
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {

    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionMs) {
        // Do nothing.
    }

    /**
     * Forwards the values to each listener unchanged.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
        // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The arguments are ignored; the state is read again from the player.
        refreshPlayerState();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Unlike onRenderersError, the exception is passed on unwrapped and refreshPlayerState is
        // not called.
        renderBuildState = RENDER_BUILD_STATE_IDLE;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onError(e);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // Do nothing.
    }

    /**
     * Audio, decoder and crypto failures reported here are not forwarded to Listeners.
     */
    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
        // Do nothing.
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
        // Do nothing.
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                     long initializationDurationMs) {
        // Do nothing.
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        // Do nothing.
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        // Do nothing.
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // Do nothing.
    }

    /**
     * Dropped frame counts are not tracked; decoder figures are available only through
     * getCodecCounters.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        // Do nothing.
    }
}
