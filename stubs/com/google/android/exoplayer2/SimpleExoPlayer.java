// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the player. It plays the
// URI of the prepared source with the platform MediaPlayer and reports the ExoPlayer states
// (idle, buffering, ready, ended) to its listeners on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    /** @deprecated Use {@link com.google.android.exoplayer2.video.VideoListener}. */
    @Deprecated
    public interface VideoListener extends com.google.android.exoplayer2.video.VideoListener {
    }

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<com.google.android.exoplayer2.video.VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();

    private MediaPlayer mediaPlayer;
    private MediaSource mediaSource;
    private Surface surface;
    private boolean ownsSurface;
    private TextureView textureView;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean loading;
    private boolean firstFrameReported;
    private int repeatMode = REPEAT_MODE_OFF;
    private long pendingSeekMs = C.TIME_UNSET;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private Timeline timeline = Timeline.EMPTY;

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    // ---- listeners ----

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(com.google.android.exoplayer2.video.VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(com.google.android.exoplayer2.video.VideoListener listener) {
        videoListeners.remove(listener);
    }

    /** @deprecated Use {@link #addVideoListener}. */
    @Deprecated
    public void setVideoListener(VideoListener listener) {
        videoListeners.clear();
        if (listener != null) videoListeners.add(listener);
    }

    public void addTextOutput(TextOutput output) {
        textOutputs.add(output);
    }

    public void removeTextOutput(TextOutput output) {
        textOutputs.remove(output);
    }

    // ---- video output ----

    public void setVideoTextureView(TextureView textureView) {
        if (this.textureView != null) {
            this.textureView.setSurfaceTextureListener(null);
        }
        this.textureView = textureView;
        if (textureView == null) {
            setSurfaceInternal(null, false);
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                setSurfaceInternal(new Surface(surfaceTexture), true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                setSurfaceInternal(null, false);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        SurfaceTexture surfaceTexture = textureView.isAvailable() ? textureView.getSurfaceTexture() : null;
        setSurfaceInternal(surfaceTexture == null ? null : new Surface(surfaceTexture), true);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView == null ? null : surfaceView.getHolder();
        setVideoSurface(holder == null ? null : holder.getSurface());
    }

    public void setVideoSurface(Surface surface) {
        setSurfaceInternal(surface, false);
    }

    public void clearVideoSurface() {
        setSurfaceInternal(null, false);
    }

    private void setSurfaceInternal(Surface newSurface, boolean owns) {
        if (surface != null && ownsSurface && surface != newSurface) {
            surface.release();
        }
        surface = newSurface;
        ownsSurface = owns;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(newSurface);
            } catch (RuntimeException ignored) {
                // The platform player refuses a surface in some states; the next prepare sets it.
            }
        }
        // A surface that comes while the video plays shows its first frame at once.
        if (newSurface != null && prepared && playWhenReady && playbackState == STATE_READY) {
            reportFirstFrame();
        }
    }

    // ---- audio ----

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    public void setAudioStreamType(int streamType) {
        if (mediaPlayer != null) mediaPlayer.setAudioStreamType(streamType);
    }

    // ---- playback ----

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        releasePlayer();
        prepared = false;
        firstFrameReported = false;
        if (resetPosition) pendingSeekMs = C.TIME_UNSET;
        timeline = Timeline.EMPTY;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        final MediaPlayer mp = mediaPlayer;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (player != mediaPlayer) return;
                prepared = true;
                setLoading(false);
                long duration = safeDuration(player);
                timeline = Timeline.single(duration, duration != C.TIME_UNSET);
                for (Player.EventListener l : listeners) {
                    l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
                    l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
                }
                if (pendingSeekMs != C.TIME_UNSET) {
                    player.seekTo((int) pendingSeekMs);
                    pendingSeekMs = C.TIME_UNSET;
                }
                if (playWhenReady) player.start();
                setState(STATE_READY);
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                if (player != mediaPlayer) return;
                for (com.google.android.exoplayer2.video.VideoListener l : videoListeners) {
                    l.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (player != mediaPlayer) return false;
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    reportFirstFrame();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setLoading(true);
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setLoading(false);
                    setState(STATE_READY);
                }
                return false;
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                if (player != mediaPlayer) return;
                for (Player.EventListener l : listeners) l.onSeekProcessed();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (player != mediaPlayer || repeatMode != REPEAT_MODE_OFF) return;
                setState(STATE_ENDED);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (player != mediaPlayer) return true;
                fail(new IOException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        if (surface != null) mp.setSurface(surface);
        setLoading(true);
        setState(STATE_BUFFERING);
        try {
            setDataSource(mp, mediaSource);
            mp.prepareAsync();
        } catch (IOException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(new IOException(e));
        }
    }

    private void setDataSource(MediaPlayer mp, MediaSource source) throws IOException {
        if (!(source instanceof UriMediaSource)) {
            throw new IOException("Unsupported media source " + source);
        }
        Uri uri = ((UriMediaSource) source).getUri();
        if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        Map<String, String> headers = requestHeaders(((UriMediaSource) source).getDataSourceFactory());
        if (headers.isEmpty()) {
            mp.setDataSource(context, uri);
        } else {
            mp.setDataSource(context, uri, headers);
        }
    }

    private static Map<String, String> requestHeaders(DataSource.Factory factory) {
        if (factory instanceof DefaultDataSourceFactory) {
            factory = ((DefaultDataSourceFactory) factory).getBaseDataSourceFactory();
        }
        if (factory instanceof HttpDataSource.Factory) {
            return ((HttpDataSource.Factory) factory).getDefaultRequestProperties().getSnapshot();
        }
        return Collections.emptyMap();
    }

    private void fail(final IOException cause) {
        prepared = false;
        setLoading(false);
        releasePlayer();
        final ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) l.onPlayerError(error);
                setState(STATE_IDLE);
            }
        });
    }

    private void reportFirstFrame() {
        if (firstFrameReported) return;
        firstFrameReported = true;
        for (com.google.android.exoplayer2.video.VideoListener l : videoListeners) l.onRenderedFirstFrame();
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) return;
        this.loading = loading;
        for (Player.EventListener l : listeners) l.onLoadingChanged(loading);
    }

    private void setState(int state) {
        playbackState = state;
        if (state == STATE_READY && playWhenReady && surface != null) {
            reportFirstFrame();
        }
        for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == handler.getLooper()) r.run();
        else handler.post(r);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                if (playbackState == STATE_ENDED) {
                    mediaPlayer.seekTo(0);
                    playbackState = STATE_READY;
                }
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        setState(playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        for (Player.EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
            if (playbackState == STATE_ENDED) setState(STATE_READY);
        } else {
            pendingSeekMs = Math.max(0, positionMs);
        }
        for (Player.EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        for (Player.EventListener l : listeners) l.onPlaybackParametersChanged(this.playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void stop() {
        releasePlayer();
        prepared = false;
        setLoading(false);
        timeline = Timeline.EMPTY;
        for (Player.EventListener l : listeners) l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_RESET);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        prepared = false;
        setSurfaceInternal(null, false);
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            try {
                mp.reset();
            } catch (RuntimeException ignored) {
                // already released
            }
            mp.release();
        }
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? safeDuration(mediaPlayer) : C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (RuntimeException e) {
                return 0;
            }
        }
        return pendingSeekMs == C.TIME_UNSET ? 0 : pendingSeekMs;
    }

    @Override
    public long getBufferedPosition() {
        // A prepared file, local or served, is loaded whole: buffered to its end.
        long duration = getDuration();
        return duration == C.TIME_UNSET ? getCurrentPosition() : duration;
    }

    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0 : (int) (getBufferedPosition() * 100 / duration);
    }

    private static long safeDuration(MediaPlayer mp) {
        try {
            int d = mp.getDuration();
            return d < 0 ? C.TIME_UNSET : d;
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        }
    }
}
