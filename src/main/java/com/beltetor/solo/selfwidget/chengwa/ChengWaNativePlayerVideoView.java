/*
 * Plays the shared playlist through an Android MediaPlayer that draws on the view's surface
 * holder. surfaceCreated creates the player once and registers this view for prepared, completion
 * and seek-complete callbacks, so playback calls need it to have run first. startPlayback resets
 * the player when needed, sets the data source from the item's file and prepares it. onPrepared
 * then either seeks to a saved position, with onSeekComplete starting playback, or starts playback
 * at once. onCompletion moves on to the next item.
 */
package com.beltetor.solo.selfwidget.chengwa;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.library.util.CollectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ChengWaNativePlayerVideoView extends ChengWaAbstractVideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    private MediaPlayer mediaPlayer;
    // Listener used by this view instead of the inherited one.
    private ChengWaPlayerListener playerListener2 = new DefaultPlayerListener();
    /**
     * Holds plain numbers: 1 after release, detach or a failed onPrepared, and 4 once prepared;
     * startPlayback skips the reset only for 1 and 5.
     */
    private int playbackState = 1;

    public ChengWaNativePlayerVideoView(Context context) {
        super(context);
    }

    public ChengWaNativePlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChengWaPlayerListener(ChengWaPlayerListener chengWaPlayerListener) {
        // Only playerListener2 is replaced; the inherited playerListener keeps its default and
        // this class never calls it.
        playerListener2 = chengWaPlayerListener;
    }

    @Override
    public void playResource(TrainingResource trainingResource) {
        this.setTag(getCurrentPosition());
        startPlayback(trainingResource);
    }

    @Override
    public long getCurrentPosition() {
        // Reads the MediaPlayer directly, so it needs the player created in surfaceCreated.
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void restart() {
        playIndex(0);
    }

    public void playIndex(int playlistIndex) {
        currentIndex = playlistIndex;
        nextIndex = currentIndex + 1;
        // With three items, index 2 plays (nextIndex 3) and index 3 does nothing.
        if (nextIndex <= playlist.size()) {
            startPlayback(playlist.get(currentIndex));
        }
    }

    @Override
    public void release() {
        // Clears the caller's list and resets the player, keeping it for reuse until the view is
        // detached.
        playlist.clear();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            playbackState = 1;
        }
    }

    @Override
    public void pause() {
        playerListener2.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void replay() {
        playIndex(0);
    }


    @Override
    public void setPlaylist(ArrayList<TrainingResource> playlist) {
        this.currentIndex = 0;
        this.nextIndex = 0;
        this.playlist = playlist;
    }

    @Override
    public ArrayList<TrainingResource> getPlaylist() {
        return playlist;
    }

    public void playNext() {
        if (!finishIfEnd()) {
            currentIndex = nextIndex;
            nextIndex = currentIndex + 1;
            startPlayback(playlist.get(currentIndex));
        }
    }

    private boolean finishIfEnd() {
        boolean finish = false;
        // True when the list is empty or nextIndex equals its size; the player is then stopped and
        // onPlaylistComplete is reported.
        if (CollectionUtils.isEmpty(playlist) || nextIndex == playlist.size()) {
            finish = true;
            mediaPlayer.stop();
            playerListener2.onPlaylistComplete();
        }
        return finish;
    }

    public void startPlayback(TrainingResource resource) {
        try {
            if (playbackState != 1 && playbackState != 5) {
                mediaPlayer.reset();
            }
            File file = new File(resource.getLocation());
            FileInputStream fis = new FileInputStream(file);
            try {
                // The data source starts at byte offset 1000 of the file, with the length that
                // available() reports on the freshly opened stream; the stream is closed once the
                // player has the descriptor.
                mediaPlayer.setDataSource(fis.getFD(), 1000, fis.available());
            } finally {
                fis.close();
            }

            try {
                // The tag is only read here to notify the listener; the seek and the clearing of
                // the tag happen in onPrepared.
                Long currentPostion = (Long) getTag();
                // The listener is told only for a positive saved position.
                if (currentPostion != null && currentPostion > 0) {
                    playerListener2.onResumeFromPosition();
                }
            } catch (Exception e) {

            }
            mediaPlayer.prepare();
        } catch (Exception exception) {
            Log.e(getClass().getName(), "chengWaPlayer exception:", exception);
            playerListener2.onError();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The display and the three callbacks are set again on every surface creation.
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only pauses; the player keeps its display and data source, unlike the ExoPlayer view,
        // which detaches the surface.
        pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playbackState = 1;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // An exception thrown by the listener's onReady sets the state to 1, reports onError
            // and leaves playback unstarted.
            playbackState = 4;
            playerListener2.onReady(currentIndex);
        } catch (Exception e) {
            playbackState = 1;
            playerListener2.onError();
            return;
        }

        try {
            // Any non-null tag is cleared and parsed as an int to seek to, and playback then
            // begins in onSeekComplete; with no tag the player starts at once.
            Object savedPosition = getTag();
            if (savedPosition != null) {
                setTag(null);
                mediaPlayer.seekTo(Integer.parseInt(String.valueOf(savedPosition)));
            } else {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // seek failed
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // If more items remain, reports the finished index and lets playNext advance; otherwise
        // finishIfEnd has already stopped the player and reported completion.
        if (!finishIfEnd()) {
            playerListener2.onItemComplete(currentIndex);
            playNext();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Every completed seek starts playback, which is how the resume seek from onPrepared
        // begins playing.
        mp.start();
    }
}
