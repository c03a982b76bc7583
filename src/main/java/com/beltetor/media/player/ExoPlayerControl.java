/*
 * Adapts a SimpleExoPlayer to PlayerControl and turns its raw callbacks into a small state machine
 * that it reports to a single PlaybackCallback. The constructor and setPlayer register this object
 * for the player's video, text and state events, and prepare, start, pause and seekTo forward
 * directly to the player. getView creates a TextureView and places this object in front of the
 * surface listener that the player installs, so the first SurfaceTexture is kept and handed back
 * when the view is shown again. onPlayerStateChanged maps ready, buffering, ended and idle,
 * together with playWhenReady, onto PlayerState values, and stop releases both the player and the
 * cached texture.
 */
package com.beltetor.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.listener.PlaybackCallback;
import com.beltetor.media.listener.PlayerState;

import java.util.List;

/**
 * 描述：播放控制模块
 */
public class ExoPlayerControl implements TextureView.SurfaceTextureListener, SimpleExoPlayer.VideoListener, ExoPlayer.EventListener, TextOutput,
        PlayerControl {
    private final String tag = "ExoPlayerAction";
    private SimpleExoPlayer player;
    private TextureView textureView;
    private TextureView.SurfaceTextureListener externalListener;
    private Context context;
    private PlaybackCallback listener;

    /**
     * The callback can be attached later; any event that arrives before then is dropped by the
     * null checks on listener.
     */
    public ExoPlayerControl(Context context, SimpleExoPlayer player) {
        this.context = context;
        this.player = player;
        this.player.addVideoListener(this);
        this.player.addTextOutput(this);
        this.player.addListener((Player.EventListener) this);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Registers this object on the new player in the same way as the constructor.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        this.player.addVideoListener(this);
        this.player.addTextOutput(this);
        this.player.addListener((Player.EventListener) this);
    }

    public void attachListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Each call creates a new view and replaces the textureView field, which
        // onSurfaceTextureAvailable uses to reattach the cached texture.
        textureView = new TextureView(context);
        textureView.setLayoutParams(params);
        // This call has to come before the listener is read on the next lines, because
        // setVideoTextureView installs the player's own surface listener on the view, and that is
        // the listener stored in externalListener.
        player.setVideoTextureView(textureView);
        //需替换监听，在监听中拦截surface来进行控制
        externalListener = textureView.getSurfaceTextureListener();
        textureView.setSurfaceTextureListener(this);
        return textureView;
    }

    /**
     * Starts at STATE_NONE and is changed only by onPlayerStateChanged; stop() does not reset it.
     */
    private int playerState = PlayerState.STATE_NONE;

    @Override
    public int getPlayerState() {
        return playerState;
    }

    @Override
    public void prepare(KeyedTag tag) {
        // A null tag, a null tag value, or a value that is not a MediaSource is ignored without notice.
        if (tag == null || tag.getTag() == null) return;
        Object source = tag.getTag();
        if (source instanceof MediaSource) {
            player.prepare((MediaSource) source);
        }
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void seekTo(int position) {
        // The int position is widened to long. The listener is told as soon as the seek is
        // requested, not when the player finishes it, because onSeekProcessed is empty.
        player.seekTo((long) position);
        if (listener != null) listener.onPlayerSeekTo((long) position);
    }

    @Override
    public void stop() {
        // release() makes this player unusable, so playback needs setPlayer with a new instance.
        // Clearing the texture and listenerNotified lets the next available surface be cached and
        // forwarded again.
        player.stop();
        player.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        listenerNotified = false;
    }

    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void setListener(PlaybackCallback listener) {
        attachListener(listener);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                  float pixelWidthHeightRatio) {
        //回调视频尺寸
        if (listener != null) listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame() {
        if (listener != null) listener.onRenderedFirstFrame();
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    //playbackState: 1 空闲, 2 缓冲, 3 就绪, 4 结束
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // onProgressUpdate fires on every callback, before the branches. Branch order matters: a
        // state-4 callback with playWhenReady false while started or resumed is reported as a
        // pause, not as the end.
        if (this.listener != null) this.listener.onProgressUpdate();
        // Start is accepted only from NONE or STOPPED, so replaying after an end reports
        // onPlayerStart again. A ready-and-playing callback after a pause falls through to the
        // resume branch. Clearing stopped stops the last branch from forcing playback.
        if (playbackState == Player.STATE_READY && playWhenReady && (playerState == PlayerState.STATE_NONE || playerState == PlayerState.STATE_STOPPED)) {
            //start
            if (this.listener != null) this.listener.onPlayerStart();
            playerState = PlayerState.STATE_STARTED;
            Log.d(tag, "state = start");
            stopped = false;
        } else if (playbackState == Player.STATE_READY && playWhenReady && playerState == PlayerState.STATE_PAUSED) {
            //resume
            if (this.listener != null) this.listener.onPlayerResume();
            playerState = PlayerState.STATE_RESUMED;
            Log.d(tag, "state = resume");
        } else if (!playWhenReady && (playerState == PlayerState.STATE_STARTED || playerState == PlayerState.STATE_RESUMED)) {
            //pause
            if (this.listener != null) this.listener.onPlayerPause();
            playerState = PlayerState.STATE_PAUSED;
            Log.d(tag, "state = pause");
        } else if (playbackState == Player.STATE_ENDED) {
            //ended
            if (playerState == PlayerState.STATE_STOPPED) return;
            // A repeated ended callback returns above, before this line, so onPlayerStop fires
            // once per end. Setting playWhenReady to false afterwards does not hit the pause
            // branch, because playerState is already STOPPED.
            playerState = PlayerState.STATE_STOPPED;
            if (this.listener != null) this.listener.onPlayerStop();
            player.setPlayWhenReady(false);
            Log.d(tag, "state = stop");
            stopped = true;
        } else if (playbackState == Player.STATE_IDLE) {
            //idle
            playerState = PlayerState.STATE_STOPPED;
            // Idle has no repeat guard, so onPlayerStopByAccident can fire on each idle callback.
            if (this.listener != null) this.listener.onPlayerStopByAccident();
            // Leaves playWhenReady false and stopped true, so the next time the player becomes
            // ready, the final branch switches playback back on.
            player.setPlayWhenReady(false);
            Log.d(tag, "state = stop");
            stopped = true;
        } else if (playbackState == Player.STATE_BUFFERING) {
            //loading
            if (this.listener != null) this.listener.onPlayerLoading();
            Log.d(tag, "state = loading");
        } else if (playbackState == Player.STATE_READY) {
            // Reached when ready but no other branch matched, for example when playWhenReady is
            // false before the first start. While stopped is true, which is its initial value and
            // is set again after end or idle, player.setPlayWhenReady(true) is called.
            if (this.listener != null) this.listener.onPlayerReady();
            Log.d(tag, "state = ready");
            // Example after an end: playerState is STOPPED and playWhenReady is false, so a ready
            // callback lands here and sets playWhenReady to true. The callback that follows
            // (ready, true, STOPPED) then takes the start branch.
            if (stopped) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (listener != null) {
            // The listener gets the message of the error's cause, or an empty string if the error,
            // its cause or the message is null. Without a listener, nothing is reported.
            String message = "";
            if (error != null && error.getCause() != null && error.getCause().getMessage() != null) {
                message = error.getCause().getMessage();
            }
            listener.onPlayerError(message);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                  TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Holds the first texture the view supplied. It outlives detaching because
     * onSurfaceTextureDestroyed returns false, and only stop() releases it.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * This flag is set once per cached texture. stop() resets it.
     */
    private boolean listenerNotified;
    /**
     * Set on end or idle, cleared on start, and read only in the plain ready branch.
     */
    private boolean stopped = true;

    /*复用第一次得到的surfaceTexture，TextureView重新显示时继续使用它*/
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On later calls the new surface is ignored, and the next line gives the view the cached
        // texture, so the player keeps rendering into the same one.
        if (surfaceTexture == null) surfaceTexture = surface;
        else textureView.setSurfaceTexture(surfaceTexture);
        if (!listenerNotified) {
            listenerNotified = true;
            // The cached texture, not the new one, is forwarded, and only once per cached texture,
            // so the player's listener never sees a second surface when the view is reattached.
            externalListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Size changes and frame updates pass through unchanged, with the surface the view
        // reports.
        externalListener.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture itself, which leaves
        // releasing it to stop().
        return false;/*保留surfaceTexture，不释放*/
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        externalListener.onSurfaceTextureUpdated(surface);
    }

    @Override
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onTimelineChanged(Timeline source, Object manifest, int reason) {

    }
}
