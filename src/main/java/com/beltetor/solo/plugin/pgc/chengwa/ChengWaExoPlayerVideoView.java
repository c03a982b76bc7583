/*
 * Playlist video view that drives the shared GlobleVideoPlayer singleton rather than owning a
 * player. playIndex binds this view's surface and itself as listener on its first call, records
 * the current and next indices, then loadResource finishes the previous video, swaps dataSource
 * and starts playback. On completion, onComplete either signals the end of the playlist or plays
 * the next index. Load and player errors are both reported through onTextChanged. Surface
 * callbacks rebind the surface and listener on creation; on destruction they save the position
 * into surfaceDestroyPosition and stop the player without callbacks.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.utils.ToastHelper;

public class ChengWaExoPlayerVideoView extends ChengWaAbstractVideoView implements GlobleVideoPlayer.Listener {

    /**
     * Set true by the first playIndex and not reset in this class. Later playIndex calls skip
     * binding and rely on surfaceCreated to rebind.
     */
    private boolean listenerAttached = false;

    public ChengWaExoPlayerVideoView(Context context) {
        super(context);
    }

    public ChengWaExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVideoSizeChange(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onBufferBegin() {
        // Buffering start is reported as an item update for the current index, with a null id
        // before any resource has been loaded.
        playerListener.onItemUpdated(currentPlayingIndex, dataSource != null ? dataSource.getResourceId() : null);

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onStart() {
        Logger2.log("TAG_PLAYER", "ChengWaExoPlayerVideoView->onStart ");
    }

    @Override
    public void onComplete() {
        Logger2.log("TAG_PLAYER", "ChengWaExoPlayerVideoView->onComplete ");
        // With 3 items, finishing index 2 leaves nextPlayingIndex at 3, so the lesson is
        // complete. An empty playlist also completes.
        if (CollectionUtils.isEmpty(playlist) || nextPlayingIndex == playlist.size()) {
            playerListener.onComplete();
            return;
        }
        // The finished index is reported before playIndex moves on. Finishing 0 of 3 reports page
        // 0, then plays index 1.
        playerListener.onPageSelected(currentPlayingIndex);
        playIndex(nextPlayingIndex);
    }

    @Override
    public void onProgressChange(long progress, long epoch) {

    }

    @Override
    public boolean isPlaying() {
        // Reads the singleton, so it reflects whatever source that player currently holds.
        return GlobleVideoPlayer.getInstance().isPlaying();
    }

    @Override
    public int getPlaybackState() {
        return GlobleVideoPlayer.getInstance().getPlayerState();
    }

    @Override
    public void clearPlaylist() {

    }

    @Override
    public void playFromStart() {
        playIndex(0);
    }

    @Override
    public void playFirstAgain() {
        playIndex(0);
    }

    @Override
    public void playIndex(int index) {
        //更新播放中的播放器并开始播放
        if (!listenerAttached) {
            // Done only on the first call. After that, surfaceCreated is what rebinds the surface
            // and listener.
            GlobleVideoPlayer.getInstance().setSurface(holder.getSurface());
            GlobleVideoPlayer.getInstance().setListener(this);
            GlobleVideoPlayer.getInstance().setBackgrounded(false);
            listenerAttached = true;
        }
        currentPlayingIndex = index;
        // playIndex(2) on a 3-item list sets next to 3, which onComplete treats as the end.
        nextPlayingIndex = currentPlayingIndex + 1;

        // An index equal to or above the list size returns here with the indices already changed,
        // and nothing is loaded.
        if (nextPlayingIndex > playlist.size()) {
            return;
        }
        loadResource(playlist.get(currentPlayingIndex));

    }

    @Override
    public void playIndexAt(int index, long position) {
        try {
            // The seek targets the source loaded just above. Exceptions from either the load or
            // the seek are dropped.
            playIndex(index);
            GlobleVideoPlayer.getInstance().seekTo(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void replayFirst() {
        playIndex(0);
    }

    @Override
    public void pausePlayback() {
        playerListener.onError();
        GlobleVideoPlayer.getInstance().pause();
    }

    @Override
    public void resumePlayback() {
        GlobleVideoPlayer.getInstance().playOrResume();
    }

    private void showUnsupportedAndFinish() {
        ToastHelper.showErrorToast("您的系统版本过低,不支持视频播放");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 3000);
    }

    @Override
    public int getCurrentPlayingIndex() {
        return super.getCurrentPlayingIndex();
    }

    @Override
    public void playResource(TrainingResource trainingResource) {
        // The current position goes into the view tag before the switch. It is -1 when the player
        // state is 1.
        setTag(getCurrentPosition());
        loadResource(trainingResource);
    }

    @Override
    public long getCurrentPosition() {
        // Gives the singleton's position in every state except 1, which yields -1.
        if (GlobleVideoPlayer.getInstance().getPlayerState() != 1) {
            return GlobleVideoPlayer.getInstance().getCurrentPosition();
        }
        return -1L;
    }

    @Override
    public long getSurfaceDestroyPosition() {
        return surfaceDestroyPosition;
    }

    @Override
    public boolean isLocalSource() {
        return GlobleVideoPlayer.getInstance().isLocal();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // Rebinding is needed on every new surface, because surfaceDestroyed stopped the player.
        // The seek to the player's own position runs only when the singleton still reports this
        // view's source by key id.
        GlobleVideoPlayer.getInstance().setSurface(this.holder.getSurface());
        GlobleVideoPlayer.getInstance().setBackgrounded(false);
        GlobleVideoPlayer.getInstance().setListener(this);
        if (dataSource != null) {
            if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(dataSource.getKeyId())) {
                GlobleVideoPlayer.getInstance().seekTo(GlobleVideoPlayer.getInstance().getCurrentPosition());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("chengWa-surfaceView", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("chengWa-surfaceView", "surfaceDestroyed");
        // The position is read before stopping, so getSurfaceDestroyPosition can report it after
        // the surface is gone.
        surfaceDestroyPosition = GlobleVideoPlayer.getInstance().getCurrentPosition();

        if (dataSource != null) {
            if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(dataSource.getKeyId())) {
                // The surface is cleared only when the singleton is on this view's source.
                // stopNoCallback below runs either way.
                GlobleVideoPlayer.getInstance().blockingClearSurface();
            }
        }
        GlobleVideoPlayer.getInstance().stopNoCallback();
    }

    private void loadResource(TrainingResource trainingResource) {
        // A null resource returns before finishVideo, so the previous dataSource and playback are
        // left as they were.
        if (trainingResource == null) {
            return;
        }
        try {
            // The previous video is finished before dataSource is replaced. Any failure is
            // reported through onTextChanged with the id of the resource being loaded.
            GlobleVideoPlayer.getInstance().finishVideo();
            dataSource = trainingResource.getVideoDataSource();
            GlobleVideoPlayer.getInstance().setDataSource(context, dataSource);
            GlobleVideoPlayer.getInstance().startPlay();
        } catch (Exception e) {
            Log.e(getClass().getName(), "chengWaPlayer exception:", e);
            playerListener.onTextChanged(trainingResource.getResourceId());
        }
    }

    @Override
    public void onError() {
        Logger2.log("TAG_PLAYER", "ChengWaExoPlayerVideoView->onError ");
        // dataSource is the last resource whose getVideoDataSource succeeded. Player errors use
        // the same onTextChanged channel as load failures.
        playerListener.onTextChanged(dataSource.getResourceId());
    }
}
