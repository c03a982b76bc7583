/*
 * Provides a SurfaceView base that plays a list of TrainingResource items in order. On
 * construction it registers itself as the callback of its own surface holder. Subclasses share the
 * playlist, the current and next indexes and a listener that starts as DefaultPlayerListener.
 * Subclasses supply the player engine through the abstract playback methods, and getVideoSize
 * reads the aspect ratio of the current item.
 */
package com.beltetor.solo.selfwidget.chengwa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beltetor.solo.dto.TrainingResource;

import java.util.ArrayList;

public abstract class ChengWaAbstractVideoView extends SurfaceView implements SurfaceHolder.Callback {
    protected SurfaceHolder surfaceHolder;
    protected long lastPosition;
    protected ChengWaPlayerListener playerListener = new DefaultPlayerListener();
    protected ArrayList<TrainingResource> playlist = new ArrayList<>();
    /**
     * currentIndex is the item being played and nextIndex is where subclasses move when it ends;
     * both start at 0.
     */
    protected int currentIndex = 0;
    protected int nextIndex = 0;
    protected Context context;

    public ChengWaAbstractVideoView(Context context) {
        super(context);
        this.context = context;
        initHolder();
    }

    public ChengWaAbstractVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHolder();
    }

    private void initHolder() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public void setChengWaPlayerListener(ChengWaPlayerListener chengWaPlayerListener) {
        this.playerListener = chengWaPlayerListener;
    }

    public abstract void playResource(TrainingResource trainingResource);

    public int getCurrentPlayingIndex() {
        return currentIndex;
    }

    /**
     * Both indexes return to 0 and the list is kept by reference, so a subclass clearing it on
     * release empties the caller's list too.
     */
    public void setPlaylist(ArrayList<TrainingResource> playlist) {
        this.currentIndex = 0;
        this.nextIndex = 0;
        this.playlist = playlist;
    }

    public ArrayList<TrainingResource> getPlaylist() {
        return playlist;
    }

    public abstract long getCurrentPosition();

    public abstract void restart();

    public abstract void replay();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract int getPlaybackState();

    public abstract boolean getPlayWhenReady();

    /**
     * Reads the "proportion" extend-info entry of the current item, so "4:3" yields {4, 3}. A
     * missing entry, a value without a colon, non-numeric parts or an index outside the playlist
     * all throw and fall back to {16, 9}.
     */
    public int[] getVideoSize() {
        int[] videoSize = new int[2];
        try {
            int index = getCurrentPlayingIndex();
            String proportion = (String) this.playlist.get(index).getExtendInfo().get("proportion");
            String[] p = proportion.split(":");
            videoSize[0] = Integer.parseInt(p[0]);
            videoSize[1] = Integer.parseInt(p[1]);
        } catch (Exception e) {
            videoSize[0] = 16;
            videoSize[1] = 9;
        }
        return videoSize;
    }
}
