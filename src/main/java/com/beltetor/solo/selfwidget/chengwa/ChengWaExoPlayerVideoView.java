/*
 * Plays the shared playlist through an ExoPlayer with one video and one audio MediaCodec renderer,
 * both reading a single ExtractorSampleSource built from each item's local file. The player, its
 * PlayerControl, the allocator and the data source are created in surfaceCreated, so play calls
 * need that to have run first. Each item goes through startPlayback, which stops any item in
 * progress, builds fresh sources, hands the surface to the video renderer, applies a resume
 * position saved in the view tag and prepares the player. State changes reported by ExoPlayer
 * drive the listener callbacks and the advance to the next item.
 */
package com.beltetor.solo.selfwidget.chengwa;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.PlayerControl;
import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ToastHelper;

import java.io.File;

public class ChengWaExoPlayerVideoView extends ChengWaAbstractVideoView implements ExoPlayer.Listener {
    private ExoPlayer player;
    private MediaCodecVideoTrackRenderer videoRenderer;
    private MediaCodecAudioTrackRenderer audioRenderer;
    private ExtractorSampleSource sampleSource;
    private DefaultAllocator allocator;
    private DefaultUriDataSource dataSource;

    private PlayerControl playerControl;
    private boolean playWhenReady;
    /**
     * Mirrors the last state given to onPlayerStateChanged and is set back to idle here on stop or
     * release, so the methods below can tell whether an item is in progress.
     */
    private int playbackState = ExoPlayer.STATE_IDLE;

    public ChengWaExoPlayerVideoView(Context context) {
        super(context);
    }

    public ChengWaExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void restart() {
        playIndex(0);
    }

    /**
     * nextIndex is set one past the chosen index, and the item plays only if that is at most the
     * playlist size; with three items, index 2 plays (nextIndex 3) while index 3 does nothing.
     */
    public void playIndex(int playlistIndex) {

        currentIndex = playlistIndex;
        nextIndex = currentIndex + 1;
        if (nextIndex <= playlist.size()) {
            startPlayback(playlist.get(currentIndex));
        }
    }


    @Override
    public void release() {
        // Empties the list given to setPlaylist and stops the player but keeps it for reuse; the
        // player itself is released only on detach.
        playlist.clear();
        if (player != null) {
            player.stop();
            playbackState = ExoPlayer.STATE_IDLE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing and dropping the player makes a later surfaceCreated build a new one.
        if (player != null) {
            player.release();
            player = null;
            playbackState = ExoPlayer.STATE_IDLE;
        }
    }

    @Override
    public void pause() {
        playerListener.onPause();
        if (playerControl != null && playerControl.canPause()) {
            playerControl.pause();
        }
    }

    @Override
    public void resume() {
        if (!playerControl.isPlaying()) {
            playerControl.start();
        }
    }

    @Override
    public int getCurrentPlayingIndex() {
        return currentIndex;
    }

    @Override
    public void playResource(TrainingResource trainingResource) {
        // The current position, or -1 when idle, goes into the view tag for startPlayback to
        // resume from; only a positive value leads to a seek.
        setTag(getCurrentPosition());
        startPlayback(trainingResource);
    }

    @Override
    public long getCurrentPosition() {
        return playbackState != ExoPlayer.STATE_IDLE ? player.getCurrentPosition() : -1l;
    }

    public void seekTo(long msec) {
        try {
            player.seekTo(msec);
        } catch (Exception e) {
            //    seek Exception
        }
    }

    @Override
    public void replay() {
        playIndex(0);
    }

    public void playNext() {
        // Right after setPlaylist nextIndex is 0, so the first call plays item 0.
        if (!finishIfEnd()) {
            currentIndex = nextIndex;
            nextIndex = currentIndex + 1;
            startPlayback(playlist.get(currentIndex));
        }
    }

    private boolean finishIfEnd() {
        boolean finish = false;
        // With two items, nextIndex 2 equals the size, so the player is stopped and
        // onPlaylistComplete is reported instead of advancing.
        if (CollectionUtils.isEmpty(playlist) || nextIndex == playlist.size()) {
            finish = true;
            player.stop();
            playerListener.onPlaylistComplete();
        }
        return finish;
    }

    private void startPlayback(TrainingResource resource) {
        try {
            // stop() is called before new sources are built only when an item is in progress, meaning
            // neither idle nor ended.
            if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
                player.stop();
            }
            prepareSources(resource);

            try {
                // A positive saved position seeks there and clears the tag, leaving playWhenReady
                // unchanged. Any other tag, including -1 from an idle player, starts from 0 with
                // playWhenReady set, and an exception here, such as a non-Long tag, still seeks to
                // 0.
                Long currentPostion = (Long) getTag();
                if (currentPostion != null && currentPostion > 0) {
                    seekTo(currentPostion.longValue());
                    playerListener.onResumeFromPosition();
                    setTag(null);
                } else {
                    player.setPlayWhenReady(true);
                    player.seekTo(0);
                }
            } catch (Exception e) {
                player.seekTo(0);
            }

            // Preparing comes last, so the renderers, the surface message and the seek are all in
            // place when loading begins.
            player.prepare(videoRenderer, audioRenderer);
        } catch (Exception exception) {
            Log.e(getClass().getName(), "chengWaPlayer exception:", exception);
            playerListener.onError();
        }
    }

    private void prepareSources(TrainingResource resource) {
        // Each item gets new renderers over a new sample source for its file path, sharing the
        // data source and allocator, with a 10 * 1024 * 1024 byte buffer.
        sampleSource = new ExtractorSampleSource(
                Uri.fromFile(new File(resource.getLocation())), dataSource, allocator,
                10 * 1024 * 1024);
        try {
            videoRenderer = new MediaCodecVideoTrackRenderer(this.getContext(), sampleSource, MediaCodecSelector.DEFAULT, 1);
            audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
        } catch (NoClassDefFoundError | VerifyError exception) {
            showVersionError();
        }
        // Hands the current surface to the freshly built video renderer, which the player is then
        // prepared with.
        player.sendMessage(videoRenderer, 1, surfaceHolder.getSurface());
    }

    private void showVersionError() {
        // Shows a toast and finishes the hosting activity after 3000 ms; the view's context must
        // be an Activity for the cast.
        ToastHelper.show(getContext(), "您的系统版本过低,不支持视频播放");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 3000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player == null) {
            // Two renderers, video and audio; the 65536-byte allocation unit and the user agent
            // string are reused by every item's sources.
            player = ExoPlayer.Factory.newInstance(2);
            playerControl = new PlayerControl(player);
            allocator = new DefaultAllocator(65536);
            dataSource = new DefaultUriDataSource(getContext(), "this is agent");
            player.addListener(this);
        }
        // When the surface returns while an item is in progress, sources are rebuilt for the
        // current index and the player is prepared again, so the new surface reaches a fresh video
        // renderer.
        if (videoRenderer != null && playbackState != ExoPlayer.STATE_ENDED && playbackState != ExoPlayer.STATE_IDLE) {
            prepareSources(playlist.get(currentIndex));
            player.prepare(videoRenderer, audioRenderer);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("chengWa-surfaceView", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("chengWa-surfaceView", "surfaceDestroyed");
        // The position is saved before detaching, and the blocking send makes sure the renderer
        // has dropped the surface before this callback returns.
        lastPosition = player.getCurrentPosition();
        // Detach the surface from the video renderer.
        player.blockingSendMessage(videoRenderer, 1, null);
        pause();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is stored on every call, but the listener work runs only on a real state
        // change, so repeated reports of one state neither fire onReady twice nor advance twice.
        this.playWhenReady = playWhenReady;
        if (playbackState != this.playbackState) {
            this.playbackState = playbackState;
            if (playbackState == ExoPlayer.STATE_ENDED) {
                // With items 0 and 1, ending item 0 (nextIndex 1) reports onItemComplete(0) and
                // plays item 1; ending item 1 (nextIndex 2) makes finishIfEnd stop and report
                // completion.
                if (!finishIfEnd()) {
                    playerListener.onItemComplete(currentIndex);
                    playNext();
                }
            } else if (playbackState == ExoPlayer.STATE_READY) {
                playerListener.onReady(currentIndex);
            }
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        playerListener.onError();
    }
}
