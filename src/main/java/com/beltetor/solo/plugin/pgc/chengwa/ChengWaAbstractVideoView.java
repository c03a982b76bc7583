/*
 * Abstract SurfaceView base for a playlist-driven video player. It registers itself as its own
 * surface callback at construction, holds the playlist and the current and next indices that
 * subclasses advance, and leaves all playback control abstract. The listener starts as a no-op, so
 * subclass callbacks do nothing until a real one is set. getVideoSize reads a "W:H" aspect ratio
 * from the current item and falls back to 16:9.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.solo.selfwidget.media.VideoDataSource;

import java.util.ArrayList;

public abstract class ChengWaAbstractVideoView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Taken from getHolder in both constructors; subclasses may replace it with the holder passed
     * to surfaceCreated.
     */
    protected SurfaceHolder holder;

    /**
     * Source of the item a subclass most recently loaded; null until the first load.
     */
    protected VideoDataSource dataSource;

    // 暂存 surfaceDestroy 发生的播放进度
    protected long surfaceDestroyPosition = 0;

    protected ViewEventListener playerListener = new NoOpViewEventListener();

    protected ArrayList<TrainingResource> playlist = new ArrayList<>();

    protected int currentPlayingIndex = 0;

    /**
     * Subclasses treat nextPlayingIndex equal to the playlist size as the end of the list.
     */
    protected int nextPlayingIndex = 0;

    protected Context context;

    public ChengWaAbstractVideoView(Context context) {
        super(context);
        this.context = context;
        initSurfaceCallback();
    }

    public ChengWaAbstractVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSurfaceCallback();
    }

    /**
     * Registering in both constructors means every instance gets surfaceCreated, surfaceChanged
     * and surfaceDestroyed on the subclass overrides.
     */
    private void initSurfaceCallback() {
        holder = getHolder();
        holder.addCallback(this);
    }

    public void setChengWaPlayerListener(ViewEventListener listener) {
        playerListener = listener;
    }

    public int getCurrentPlayingIndex() {
        return currentPlayingIndex;
    }

    /**
     * Both indices go back to 0, but nothing starts playing. The caller's list is kept by
     * reference, so later changes to it show through.
     */
    public void setPlaylist(ArrayList<TrainingResource> playlist) {
        currentPlayingIndex = 0;
        nextPlayingIndex = 0;
        this.playlist = playlist;
    }

    public ArrayList<TrainingResource> getPlaylist() {
        return playlist;
    }

    /**
     * For proportion "4:3" on the current item, the result is {4, 3}. An empty playlist, a missing
     * key or extend info, no colon, or a non-numeric part all throw and return {16, 9}.
     */
    public int[] getVideoSize() {
        int[] result = new int[2];
        try {
            int currentIndex = getCurrentPlayingIndex();
            TrainingResource trainingResource = playlist.get(currentIndex);
            String size = (String) trainingResource.getExtendInfo().get("proportion");
            String[] split = size.split(":");
            result[0] = Integer.parseInt(split[0]);
            result[1] = Integer.parseInt(split[1]);
        } catch (Exception e) {
            result[0] = 16;
            result[1] = 9;
        }
        return result;
    }

    public abstract boolean isPlaying();

    public abstract void playIndex(int index);

    public abstract void playFromStart();

    public abstract void clearPlaylist();

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public abstract int getPlaybackState();

    public abstract void playResource(TrainingResource trainingResource);

    public abstract long getCurrentPosition();

    public abstract void playIndexAt(int index, long position);

    public abstract void replayFirst();

    public abstract void playFirstAgain();

    public abstract long getSurfaceDestroyPosition();

    public abstract boolean isLocalSource();
}
