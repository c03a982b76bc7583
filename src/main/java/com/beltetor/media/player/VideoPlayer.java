/*
 * Wraps one PlayerControl with a per-instance session id and ties it to VideoPlayerManager and
 * PlaybackTimeStore. With history recording on, prepare and start first ask the manager to pause
 * every other session. With progress saving on, prepare seeks to the position stored under the
 * tag's key, and setPlayWhenReady and destroy store the current position. destroy can also
 * unregister from the manager before it stops the control and notifies the lifecycle listener.
 */
package com.beltetor.media.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.Timeline;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.LifecycleListener;
import com.beltetor.media.listener.PlaybackCallback;
import com.beltetor.media.listener.PlayerState;
import com.beltetor.media.storage.PlaybackTimeStore;

import java.util.UUID;

/**
 * 描述：VideoPlayer
 */
public class VideoPlayer {
    private Context context;
    private PlayerControl control;
    private String sessionId;
    private LifecycleListener lifecycleListener;
    //历史记录
    private Boolean recordHistory = true;
    //播放进度记录
    private boolean saveProgress = true;
    private String url;

    /**
     * Defaults: history recording on and progress saving off.
     */
    public VideoPlayer(Context context, PlayerControl control) {
        this(context, control, true);
    }

    public VideoPlayer(Context context, PlayerControl control, boolean recordHistory) {
        this(context, control, recordHistory, false);
    }

    public VideoPlayer(Context context, PlayerControl control, boolean recordHistory, boolean saveProgress) {
        this.context = context;
        this.control = control;
        this.recordHistory = recordHistory;
        // A random UUID followed by the current time in milliseconds; pauseAllExcept uses it to
        // leave this player running.
        this.sessionId = UUID.randomUUID().toString() + System.currentTimeMillis();
        this.saveProgress = saveProgress;
    }

    public PlayerControl getControl() {
        return control;
    }

    public void setControl(PlayerControl control) {
        this.control = control;
    }

    public String getSessionId() {
        return sessionId;
    }

    public View getView() {
        return control.getView();
    }

    public int getPlayerState() {
        return control.getPlayerState();
    }

    public void prepare(KeyedTag tag) {
        // The tag must not be null, because getKey is called before any check. The key becomes
        // both the url and the key for saved progress.
        url = tag.getKey();
        if (recordHistory) VideoPlayerManager.pauseAllExcept(sessionId);
        control.prepare(tag);

        //恢复上次记录的播放进度
        if (!TextUtils.isEmpty(url) && saveProgress) {
            // The seek happens after control.prepare, with the stored long position narrowed to
            // int; through the control, it also fires onPlayerSeekTo.
            seekTo((int) PlaybackTimeStore.getInstance(context).getPosition(url));
        }
    }

    public void start() {
        if (recordHistory) VideoPlayerManager.pauseAllExcept(sessionId);
        control.start();
    }

    public void pause() {
        control.pause();

        // Pausing does not save progress; only setPlayWhenReady and destroy do.
        if (lifecycleListener != null) lifecycleListener.onPause();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        control.setPlayWhenReady(playWhenReady);

        // Progress is saved for both true and false.
        persistProgress();
    }

    public void seekTo(int position) {
        control.seekTo(position);
    }

    public void release() {
        destroy(true);
    }

    public void destroy(boolean needReleaseFromManager) {
        // With false, the manager registration is left untouched and only the control is stopped.
        if (needReleaseFromManager) VideoPlayerManager.unregister(this);
        control.stop();
        if (lifecycleListener != null) lifecycleListener.onRelease();
        persistProgress();
    }

    private void persistProgress() {
        if (!saveProgress || TextUtils.isEmpty(url)) return;
        long position = 0;
        // The position is kept only if more than 10000 remains before the end, otherwise 0 is
        // saved. Position 30000 with duration 45000 saves 30000; with duration 38000 it saves 0.
        if (getDuration() - getPosition() > 10000) position = getPosition();
        PlaybackTimeStore.getInstance(context).savePosition(url, position);
    }

    public long getPosition() {
        return control.getPosition();
    }

    public long getDuration() {
        return control.getDuration();
    }

    public long getBufferedPosition() {
        return control.getBufferedPosition();
    }

    public void setListener(PlaybackCallback listener) {
        control.setListener(listener);
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public boolean isSaveProgress() {
        return saveProgress;
    }

    public String getUrl() {
        return url;
    }

    public String getSessionKey() {
        return sessionId;
    }

    public int getWindowIndex() {
        return 0;
    }

    /**
     * True only in STARTED or RESUMED; false when there is no control, and false while paused,
     * stopped or not yet started.
     */
    public boolean isPlaying() {
        return control != null && (control.getPlayerState() == PlayerState.STATE_STARTED || control.getPlayerState() == PlayerState.STATE_RESUMED);
    }

    public Timeline getTimeline() {
        return null;
    }
}
