// Stand-in for ExoPlayer 1 (r1.5 API, not served): the player. It takes the URI from the
// renderers' sample source (a plain file/stream or an HLS playlist), plays it with the platform
// MediaPlayer on the video renderer's surface, and reports the ExoPlayer 1 states.
package com.google.android.exoplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.hls.HlsSampleSource;

import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler;
    private final int[] selectedTracks;
    private MediaPlayer mediaPlayer;
    private MediaCodecVideoTrackRenderer videoRenderer;
    private boolean playWhenReady;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private int bufferedPercent;
    private long pendingSeekMs = -1;

    ExoPlayerImpl(int rendererCount) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        selectedTracks = new int[rendererCount];
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        releasePlayer();
        prepared = false;
        bufferedPercent = 0;
        videoRenderer = null;
        Uri uri = null;
        int streamType = AudioManager.STREAM_MUSIC;
        for (TrackRenderer renderer : renderers) {
            if (renderer instanceof MediaCodecVideoTrackRenderer) {
                videoRenderer = (MediaCodecVideoTrackRenderer) renderer;
            }
            if (renderer instanceof MediaCodecAudioTrackRenderer) {
                streamType = ((MediaCodecAudioTrackRenderer) renderer).getStreamType();
            }
            if (uri == null && renderer instanceof SampleSourceTrackRenderer) {
                for (SampleSource source : ((SampleSourceTrackRenderer) renderer).getSources()) {
                    if (source instanceof ExtractorSampleSource) {
                        uri = ((ExtractorSampleSource) source).getUri();
                    } else if (source instanceof HlsSampleSource) {
                        uri = Uri.parse(((HlsSampleSource) source).getChunkSource().getPlaylist().baseUri);
                    }
                    if (uri != null) break;
                }
            }
        }
        mediaPlayer = new MediaPlayer();
        final MediaPlayer mp = mediaPlayer;
        mp.setAudioStreamType(streamType);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (player != mediaPlayer) return;
                prepared = true;
                if (pendingSeekMs >= 0) {
                    player.seekTo((int) pendingSeekMs);
                    pendingSeekMs = -1;
                }
                if (playWhenReady) player.start();
                // as ExoPlayer does once prepared: it buffers, then it is ready
                setState(STATE_BUFFERING);
                setState(STATE_READY);
                for (Listener l : listeners) l.onPlayWhenReadyCommitted();
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                final MediaCodecVideoTrackRenderer renderer = videoRenderer;
                if (player != mediaPlayer || renderer == null || renderer.getEventListener() == null) return;
                renderer.getEventListener().onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (player != mediaPlayer) return false;
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && videoRenderer != null
                        && videoRenderer.getEventListener() != null) {
                    videoRenderer.getEventListener().onDrawnToSurface(videoRenderer.getSurface());
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_READY);
                }
                return false;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (player == mediaPlayer) bufferedPercent = percent;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (player == mediaPlayer) setState(STATE_ENDED);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (player == mediaPlayer) fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        if (videoRenderer != null && videoRenderer.getSurface() != null) {
            mp.setSurface(videoRenderer.getSurface());
        }
        setState(STATE_PREPARING);
        if (uri == null) {
            fail(new ExoPlaybackException("No playable source in the renderers"));
            return;
        }
        try {
            mp.setDataSource(uri.toString());
            mp.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException(e));
        }
    }

    private void fail(final ExoPlaybackException error) {
        prepared = false;
        releasePlayer();
        Runnable report = new Runnable() {
            @Override
            public void run() {
                for (Listener l : listeners) l.onPlayerError(error);
                setState(STATE_IDLE);
            }
        };
        if (Looper.myLooper() == handler.getLooper()) report.run();
        else handler.post(report);
    }

    private void setState(int state) {
        playbackState = state;
        for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public int getTrackCount(int rendererIndex) {
        return 1;
    }

    @Override
    public int getSelectedTrack(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        selectedTracks[rendererIndex] = trackIndex;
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
        for (Listener l : listeners) l.onPlayWhenReadyCommitted();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlayWhenReadyCommitted() {
        return true;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
            if (playbackState == STATE_ENDED) setState(STATE_READY);
        } else {
            pendingSeekMs = Math.max(0, positionMs);
        }
    }

    @Override
    public void stop() {
        releasePlayer();
        prepared = false;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        prepared = false;
        playbackState = STATE_IDLE;
        videoRenderer = null;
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
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        deliver(target, messageType, message);
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        deliver(target, messageType, message);
    }

    private void deliver(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            fail(e);
            return;
        }
        if (target == videoRenderer && messageType == MediaCodecVideoTrackRenderer.MSG_SET_SURFACE && mediaPlayer != null) {
            try {
                mediaPlayer.setSurface((Surface) message);
            } catch (RuntimeException ignored) {
                // refused in the current state; set again on the next prepare
            }
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || !prepared) return UNKNOWN_TIME;
        try {
            int d = mediaPlayer.getDuration();
            return d < 0 ? UNKNOWN_TIME : d;
        } catch (RuntimeException e) {
            return UNKNOWN_TIME;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || !prepared) return pendingSeekMs < 0 ? 0 : pendingSeekMs;
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        if (duration == UNKNOWN_TIME) return UNKNOWN_TIME;
        return Math.max(getCurrentPosition(), duration * bufferedPercent / 100);
    }

    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        return duration == UNKNOWN_TIME || duration == 0 ? 0 : (int) (getBufferedPosition() * 100 / duration);
    }
}
