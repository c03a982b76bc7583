/*
 * Playlist video view that owns an Android MediaPlayer, created on the first surfaceCreated and
 * released on detach. playIndex or playNext sets the indices, and prepareResource synchronously
 * prepares the item's local file. onPrepared then either seeks to a position saved in the view
 * tag, with playback starting in onSeekComplete, or starts at once. onCompletion advances through
 * the list until nextPlayingIndex reaches its size, when stopIfFinished stops the player and calls
 * onHide. Callbacks go to a listener field of its own rather than the inherited playerListener.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.TrainingResource;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ChengWaNativePlayerVideoView extends ChengWaAbstractVideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private MediaPlayer mediaPlayer;

    /**
     * setChengWaPlayerListener is overridden to write here, so every callback in this class
     * reaches this field, not playerListener.
     */
    private ViewEventListener listener = new NoOpViewEventListener();

    /**
     * Written as 1 initially and after reset, release or a failed prepare notification, and as 4
     * once prepared.
     */
    private int playbackState = 1;

    public ChengWaNativePlayerVideoView(Context context) {
        super(context);
    }

    public ChengWaNativePlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChengWaPlayerListener(ViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        // mediaPlayer is null before surfaceCreated and after detach, so this needs a live
        // surface.
        return mediaPlayer.isPlaying();
    }

    @Override
    public void playResource(TrainingResource trainingResource) {
        // The saved position makes prepareResource call onLoad when it is above 0. onPrepared then
        // seeks to it; a saved 15000 seeks to 15000, and onSeekComplete starts playback.
        setTag(getCurrentPosition());
        prepareResource(trainingResource);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void playIndexAt(int index, long position) {
        try {
            // The position is narrowed to int milliseconds, and any exception, such as a null
            // player, is dropped.
            mediaPlayer.seekTo((int) position);
        } catch (Exception e) {

        }
    }

    @Override
    public void playFromStart() {
        playIndex(0);
    }

    @Override
    public void playFirstAgain() {

    }

    @Override
    public void playIndex(int index) {
        //更新播放中的播放器并开始播放
        currentPlayingIndex = index;
        nextPlayingIndex = currentPlayingIndex + 1;

        // An index equal to or above the list size returns here, after the indices have already
        // been changed.
        if (nextPlayingIndex > playlist.size()) {
            return;
        }
        prepareResource(playlist.get(currentPlayingIndex));
    }

    @Override
    public void clearPlaylist() {
        // Clears the caller's list in place, since setPlaylist stores it by reference.
        playlist.clear();
        if (mediaPlayer != null) {
            // reset returns the player to the idle state, so it needs a new data source before
            // playing again.
            mediaPlayer.reset();
            playbackState = 1;
        }
    }

    @Override
    public void replayFirst() {
        playIndex(0);
    }

    @Override
    public void pausePlayback() {
        listener.onError();
        // onError fires on every call. pause runs only while playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resumePlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlaylist(ArrayList<TrainingResource> playlist) {
        currentPlayingIndex = 0;
        nextPlayingIndex = 0;
        this.playlist = playlist;
    }

    @Override
    public ArrayList<TrainingResource> getPlaylist() {
        return this.playlist;
    }

    /**
     * With a 3-item list and next at 1, current becomes 1, next becomes 2, and item 1 is prepared.
     */
    public void playNext() {
        if (stopIfFinished()) {
            return;
        }

        currentPlayingIndex = nextPlayingIndex;
        nextPlayingIndex = currentPlayingIndex + 1;

        TrainingResource trainingResource = playlist.get(currentPlayingIndex);
        prepareResource(trainingResource);
    }

    private boolean stopIfFinished() {
        // After index 2 of a 3-item list, next is 3, so the player stops and onHide fires.
        // Reaching this needs a non-null mediaPlayer.
        if (CollectionUtils.isEmpty(playlist) || nextPlayingIndex == playlist.size()) {
            mediaPlayer.stop();
            listener.onHide();
            return true;
        }
        return false;
    }

    public void prepareResource(TrainingResource trainingResource) {
        try {
            // MediaPlayer accepts setDataSource only when idle, so a player in any state other
            // than 1 or 5 is reset first.
            if (playbackState != 1 && playbackState != 5) {
                mediaPlayer.reset();
            }

            dataSource = trainingResource.getVideoDataSource();
            File videoFile = new File(trainingResource.getLocation());
            FileInputStream fis = new FileInputStream(videoFile);
            try {
                // The length comes from available(). The stream is closed once setDataSource has
                // been given its descriptor.
                mediaPlayer.setDataSource(fis.getFD(), 1000, fis.available());
            } finally {
                fis.close();
            }

            try {
                // tag 中保存了切换资源前的播放位置
                Long pauseTime = (Long) getTag();
                // A saved position above zero notifies onLoad. onPrepared then seeks to it.
                if (pauseTime != null && pauseTime > 0) {
                    listener.onLoad();
                }
            } catch (Exception e) {

            }
            // prepare blocks until the file is ready. Any exception in this method is reported via
            // onTextChanged with the item's id.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(getClass().getName(), "chengWaPlayer exception:", e);
            listener.onTextChanged(trainingResource.getResourceId());
        }
    }

    @Override
    public long getSurfaceDestroyPosition() {
        return 0;
    }

    @Override
    public boolean isLocalSource() {
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Uses the holder field set in the base constructor. The player is created once, but its
        // listeners are set again on every surface creation.
        mediaPlayer.setDisplay(this.holder);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface loss pauses through pausePlayback, so listener.onError fires too.
        pausePlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes the next surfaceCreated build a fresh player.
            mediaPlayer = null;
            playbackState = 1;
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // If the item-update notification throws, the state falls back to 1, onTextChanged
            // fires, and nothing starts.
            playbackState = 4;
            listener.onItemUpdated(currentPlayingIndex, dataSource.getResourceId());
        } catch (Exception e) {
            playbackState = 1;
            listener.onTextChanged(dataSource.getResourceId());
            return;
        }

        try {
            // tag 非空时从保存的位置继续播放
            Object pauseTime = getTag();
            // Any non-null tag, even 0, causes a seek. The tag is cleared first so later prepares
            // start from the beginning.
            if (pauseTime != null) {
                setTag(null);
                mediaPlayer.seekTo(Integer.parseInt(String.valueOf(pauseTime)));
            } else {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (stopIfFinished()) {
            return;
        }

        // Reports the finished index. playNext repeats the end check, then moves to the next
        // index.
        listener.onPageSelected(currentPlayingIndex);
        playNext();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Every completed seek starts playback, including seeks made by playIndexAt.
        mp.start();
    }
}
