/*
 * Shows an audio player that inflates its layout, drives a VideoPlayer from a play button and a
 * seek bar, and mirrors the player's events back into the UI. setPlayer registers the view as the
 * player's callback, and setMediaSource supplies what the first play prepares; later plays only
 * resume. While playing, a runnable reposts itself every second to refresh the time labels and the
 * seek bar, whose progress is a percentage of the duration, and pause stops that loop. Start,
 * stop, pause and resume events toggle the play button's selected state and are forwarded to an
 * optional PlayerListener.
 */
package com.beltetor.media.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.R;
import com.beltetor.media.listener.PlaybackCallback;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.util.TimeFormatter;

public class TuoAudioView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlaybackCallback {

    private   Context      context;
    private   SimpleDraweeView coverView;
    private   ImageView    playButton;
    private   TextView     descView;
    private   TextView     positionView;
    private   TextView     durationView;
    private   SeekBar      seekBar;

    private   VideoPlayer player;
    private   KeyedTag  mediaSource;
    /**
     * Decides whether play prepares the media source or just starts the player; setHasPrepared
     * lets a caller force a fresh prepare.
     */
    private   boolean   hasPrepared;
    private   PlayerListener playerListener;
    private   BeforePlayListener beforePlayListener;

    public void setOnPlayerStateChangedListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setOnBeforePlayClick(BeforePlayListener beforePlayListener) {
        this.beforePlayListener = beforePlayListener;
    }

    public interface BeforePlayListener {
        void onBeforePlay();
    }

    public TuoAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TuoAudioView(Context context) {
        this(context, null);
    }

    public TuoAudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching to this view makes the layout's root children of it. Subclasses can swap the
        // layout through getLayoutId, but the layout must contain the play button id, since that
        // view is used without a null check.
        View rootView = LayoutInflater.from(this.context).inflate(getLayoutId(), this);
        this.coverView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_audio_cover);

        this.playButton = (ImageView) rootView.findViewById(R.id.iv_audio_play);
        this.playButton.setOnClickListener(this);

        this.descView = (TextView) rootView.findViewById(R.id.tv_audio_des);
        this.positionView = (TextView) rootView.findViewById(R.id.tv_audio_position);
        this.durationView = (TextView) rootView.findViewById(R.id.tv_audio_duration);

        this.seekBar = (SeekBar) rootView.findViewById(R.id.sb_audio_seek_bar);

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    protected int getLayoutId() {
        return R.layout.view_audio;
    }

    /**
     * player must be non-null; registering this view as its callback is what routes player events
     * into the onPlayer methods below.
     */
    public void setPlayer(VideoPlayer player) {
        this.player = player;
        player.setListener(this);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public void setMediaSource(KeyedTag mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * Returns true once the load is scheduled, not when the image has loaded, and returns false
     * for a null uri or a missing cover view. The listener removes itself so it runs on the first
     * layout pass only.
     */
    public boolean loadCover(final Uri uri) {
        if (uri == null || coverView == null) {
            return false;
        }

        // Wait for layout so the cover's size is known before requesting the image
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Asks for a decode at 1.5 times the laid-out size, so a 400 by 300 pixel view
                // requests 600 by 450.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions((int) (coverView.getWidth() * 1.5), (int) (coverView.getHeight() * 1.5)))
                        .build();

                // Passing the old controller lets Fresco reuse the existing controller rather than
                // allocate a new one.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(coverView.getController())
                        .setImageRequest(imageRequest)
                        .build();

                coverView.setController(controller);
                coverView.setVisibility(VISIBLE);
            }
        });

        return true;
    }

    public void setDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seek progress is a percentage of the track duration. Progress 50 with a 60000 ms
        // duration shows 30000 ms. Dragging only updates the label; the seek happens on release.
        if (positionView != null && fromUser) {
            positionView.setText(TimeFormatter.formatTime((long) (progress / 100.0f * player.getDuration())));
        } else if (!fromUser && 100 == progress) {
            resetControls();
        }
    }

    /**
     * Touches only the controls, not the player.
     */
    private void resetControls() {
        playButton.setSelected(false);
        seekBar.setProgress(0);
        positionView.setText(TimeFormatter.formatTime(0L));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses the same percent-of-duration mapping as the position label.
        int newPos = (int) (seekBar.getProgress() / 100.0f * player.getDuration());
        // player is used without a null check here and in onProgressChanged, so setPlayer must be
        // called before the seek bar is used.
        player.seekTo(newPos);
    }

    /**
     * Drives the refresh loop: each run calls updateProgress, which reposts this runnable one
     * second later until pause removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Both bars are scaled against the duration. Position 15000 with 60000 duration gives
     * progress 25, rounded up. With 0 duration, the float division yields NaN or Infinity, which
     * the int cast turns into 0 or Integer.MAX_VALUE.
     */
    public void updateProgress() {
        long position = 0;
        long duration = 0;
        long bufferedPosition = 0;

        if (player != null) {
            position = player.getPosition();
            duration = player.getDuration();
            bufferedPosition = player.getBufferedPosition();
        }

        if (null != this.durationView) {
            this.durationView.setText(TimeFormatter.formatTime(duration));
        }

        if (null != this.positionView) {
            this.positionView.setText(TimeFormatter.formatTime(position));
        }

        if (null != this.seekBar) {
            this.seekBar.setSecondaryProgress((int) Math.ceil(bufferedPosition * 100.0f / duration));
            this.seekBar.setProgress((int) Math.ceil(position * 100.0f / duration));
        }

        // Removing first keeps at most one pending update, so the extra post made by play
        // collapses into this one.
        this.removeCallbacks(this.progressUpdater);
        this.postDelayed(this.progressUpdater, 1000);
    }

    @Override
    public void onClick(View v) {
        if (this.playButton == v) {
            if (player != null) {
                // Fires on every play-button tap before the toggle, whether the tap plays or
                // pauses.
                if (beforePlayListener != null) {
                    beforePlayListener.onBeforePlay();
                }
                togglePlayback();
            }
        }
    }

    private void togglePlayback() {
        // State codes come from getPlayerState. Codes 3 and 2 pause, any other code plays, and
        // code 5 first seeks to 0 so playback restarts from the beginning.
        if (player.getPlayerState() == 3 || player.getPlayerState() == 2) {
            pause();
        } else {
            if (player.getPlayerState() == 5) {
                player.seekTo(0);
            }
            play();
        }
    }

    public void pause() {
        // Cancelling the updater stops the labels and the bar from advancing while paused.
        this.removeCallbacks(this.progressUpdater);
        if (player != null) {
            player.pause();
        }
        playButton.setSelected(false);
    }

    public void setHasPrepared(boolean hasPrepared) {
        this.hasPrepared = hasPrepared;
    }

    public void play() {
        // The first play hands mediaSource to prepare and marks it prepared. Later plays only call
        // start, so a new source is loaded only after setHasPrepared(false).
        if (!hasPrepared) {
            player.prepare(mediaSource);
            hasPrepared = true;
        } else {
            player.start();
        }
        // Starts the one-second refresh loop. The button is marked selected at once, without
        // waiting for onPlayerStart.
        this.postDelayed(this.progressUpdater, 1000);
        playButton.setSelected(true);
    }

    /**
     * Start, stop, accidental stop, resume and pause each set the play button's selection to match
     * and then forward the event; loading and ready are only forwarded.
     */
    @Override
    public void onPlayerStart() {
        playButton.setSelected(true);
        if (playerListener != null) {
            playerListener.onPlayerStart();
        }
    }

    @Override
    public void onPlayerStop() {
        playButton.setSelected(false);
        if (playerListener != null) {
            playerListener.onPlayerStop();
        }
    }

    @Override
    public void onPlayerStopByAccident() {
        playButton.setSelected(false);
        if (playerListener != null) {
            playerListener.onPlayerStopByAccident();
        }
    }

    @Override
    public void onPlayerResume() {
        playButton.setSelected(true);
        if (playerListener != null) {
            playerListener.onPlayerResume();
        }
    }

    @Override
    public void onPlayerPause() {
        playButton.setSelected(false);
        if (playerListener != null) {
            playerListener.onPlayerPause();
        }
    }

    @Override
    public void onPlayerLoading() {
        if (playerListener != null) {
            playerListener.onPlayerLoading();
        }
    }

    @Override
    public void onPlayerReady() {
        if (playerListener != null) {
            playerListener.onPlayerReady();
        }
    }

    /**
     * The remaining callbacks are accepted with no effect and are not forwarded to playerListener.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onPlayerSeekTo(long position) {

    }


    @Override
    public void onPlayerError(String desc) {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onRenderedFirstFrame() {

    }
}
