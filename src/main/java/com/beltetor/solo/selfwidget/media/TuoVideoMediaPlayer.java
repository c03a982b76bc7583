/*
 * Puts a SurfaceView, a cover image and a playback controller around the shared GlobleVideoPlayer
 * singleton, so several views can take turns driving one player. setData binds a VideoDataSource
 * and shows its cover. A click either toggles the controller, when the singleton is already on
 * this source, or calls play, which hands the singleton this view's listener, source and surface
 * and prepares it. The listener then feeds progress, buffering, size and completion back into the
 * controls, while the surface callbacks reattach or release the player as the view appears and
 * disappears. setParent must run before play, showCover or the controller methods, since they read
 * the parent Activity's window and orientation.
 */
package com.beltetor.solo.selfwidget.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.utils.NumberFormatter;

import de.greenrobot.event.EventBus;

public class TuoVideoMediaPlayer extends FrameLayout implements SurfaceHolder.Callback, View.OnClickListener {
    public SurfaceView surfaceView;
    private SeekBar progressBar;
    private TextView passedTimeText;
    private TextView totalTimeText;
    private ImageView zoomButton;
    private ImageView backOnTheTop;
    private ImageView playBtn;
    public SimpleDraweeView preview;
    private ImageView centerPlayBtn;
    private ProgressBar bufferProgress;
    /**
     * When true, losing the surface only marks the shared player as backgrounded instead of
     * stopping it.
     */
    private boolean isSupportBackgroundPlay = false;
    private LinearLayout mediaControllerContainer;
    private Dialog dialog;
    private Activity parent;
    /**
     * Video width divided by height; 0 means unknown and makes changeSurfaceViewRatio skip
     * resizing.
     */
    private float videoWidthHeightRatio;
    /**
     * Only records the mode; the real layout change is left to the FullScreenSwitchListener.
     */
    protected boolean isFullScreen;
    protected VideoDataSource videoDataSource;
    private boolean isNeedReSizeVideo = true;
    private GlobleVideoPlayer.Listener listener;
    private VideoOuterListener outerListener;
    /**
     * When true, each new surface is painted black in surfaceCreated.
     */
    private boolean needDrawBackground = false;
    private boolean disableFullScreen;

    private FullScreenSwitchListener fullScreenSwitchListener;

    /**
     * Position and duration are in milliseconds (divided by 1000 for display), and progress is the
     * seek bar value as a 0–100 percentage.
     */
    private long totalTime = 0;
    private long passedTime = 0;
    private int progress = 0;

    /**
     * While false, updateProgress still records positions but leaves the controls alone, so
     * showController can refresh from the stored values.
     */
    public boolean isControllerVisible = false;

    private boolean isAllowControllerVisible = true;

    private boolean isShowCenterPlayButton = true;

    public TuoVideoMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }

    public TuoVideoMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * initLayout has already run in the constructor by now, so the flag is applied directly to the
     * existing zoom button.
     */
    public void setDisableFullScreen(boolean disableFullScreen) {
        this.disableFullScreen = disableFullScreen;
        if (zoomButton != null) {
            zoomButton.setVisibility(disableFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isSupportBackgroundPlay() {
        return isSupportBackgroundPlay;
    }

    public void setIsSupportBackgroundPlay(boolean isSupportBackgroundPlay) {
        this.isSupportBackgroundPlay = isSupportBackgroundPlay;
    }

    public void setFullScreenSwitchListener(FullScreenSwitchListener fullScreenSwitchListener) {
        this.fullScreenSwitchListener = fullScreenSwitchListener;
    }

    public void setVideoOuterListener(VideoOuterListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The black fill is drawn straight onto the surface's canvas, before the player renders
        // any frames.
        if (needDrawBackground) {
            Canvas canvas = holder.lockCanvas();
            Drawable background = getContext().getResources().getDrawable(R.color.black);
            if (background != null) {
                background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                background.draw(canvas);
            }
            holder.unlockCanvasAndPost(canvas);
        }
        // Reattach the shared player to the new surface if it is still playing this source
        if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            GlobleVideoPlayer.getInstance().setSurface(holder.getSurface());
            // Re-seeks to its own position after the surface swap, then clears the background flag
            // and reclaims the listener so callbacks update this view again.
            GlobleVideoPlayer.getInstance().seekTo(GlobleVideoPlayer.getInstance().getCurrentPosition());
            GlobleVideoPlayer.getInstance().setBackgrounded(false);
            GlobleVideoPlayer.getInstance().setListener(listener);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.log("surfaceChanged", String.format("width:%d,height:%d", width, height));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (isSupportBackgroundPlay) {
            if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
                GlobleVideoPlayer.getInstance().setBackgrounded(true);
            }
        } else {
            stop();
        }
        // In both branches, a surface that is going away is detached from the singleton if it
        // still holds this source.
        if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            GlobleVideoPlayer.getInstance().blockingClearSurface();
        }
    }

    @Override
    public void onClick(View v) {
        // videoDataSource is read without a null check, so setData must come first; a prepared or
        // preparing player on this source only toggles the controller, anything else starts
        // playback.
        if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId()) && GlobleVideoPlayer.currentStatus == GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARED) {
            if (isControllerVisible) {
                hideController();
            } else {
                showController();
            }
        } else if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId()) && GlobleVideoPlayer.currentStatus == GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARING) {
            if (isControllerVisible) {
                hideController();
            } else {
                showController();
            }
        } else {
            if (videoDataSource.isFromLocal()) {
                play();
            } else {
                if (DeviceUtils.isWifiConnected()) {
                    play();
                } else {
                    // Ask before streaming over a mobile connection
                    dialog.show();
                }
            }
        }
    }

    /**
     * The one-shot layout listener removes itself and resizes the surface after the next layout
     * pass, when the measured size reflects the new mode.
     */
    public void fullScreen() {
        isFullScreen = true;
        if (fullScreenSwitchListener != null) {
            fullScreenSwitchListener.fullScreen();
        }
        // Zoom button selection means "not full screen": false here, true in closeFullScreen and
        // initLayout.
        zoomButton.setSelected(false);
        if (isAllowControllerVisible) {
            backOnTheTop.setVisibility(View.VISIBLE);
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                removeOnLayoutChangeListener(this);
                changeSurfaceViewRatio(false);
            }
        });
    }

    public void closeFullScreen() {
        isFullScreen = false;
        if (fullScreenSwitchListener != null) {
            fullScreenSwitchListener.closeFullScreen();
        }
        zoomButton.setSelected(true);
        backOnTheTop.setVisibility(View.GONE);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                removeOnLayoutChangeListener(this);
                changeSurfaceViewRatio(false);
            }
        });
    }

    /**
     * Returns the controls to their idle state; called on stop, error and completion.
     */
    public void reset() {
        passedTime = 0;
        totalTime = 0;
        progress = 0;
        videoWidthHeightRatio = 0;
        // A selected play button means paused or stopped; start and onStart clear it.
        playBtn.setSelected(true);
        progressBar.setProgress(0);
        passedTimeText.setText("00:00");
        // totalTime was just zeroed, so this shows the "--:--" placeholder.
        updateTotalTime();
        showCover();
        // Undoes the keep-screen-on flag that onStart adds.
        parent.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().post(new CounterEvent(3));
    }

    public void setParent(Activity parent) {
        this.parent = parent;
    }

    /**
     * Example: 30,500 ms of 120,000 ms gives round(25.42) = 25 percent, and the passed text uses
     * (30500 + 999) / 1000 = 31 seconds, rounding up.
     */
    private void updateProgress(long currentPosition, long totalDuration) {
        passedTime = currentPosition;
        totalTime = totalDuration;
        if (!isControllerVisible) {
            return;
        }
        updateTotalTime();
        // A zero duration keeps the previous percentage instead of dividing by zero.
        if (totalDuration != 0) {
            progress = Math.round(currentPosition * 100f / totalDuration);
        }
        if (isControllerVisible) {
            passedTimeText.setText(NumberFormatter.formatDuration((passedTime + 999) / 1000, false));
            progressBar.setProgress(progress);
        }
    }

    /**
     * Rounds up to whole seconds: 59,001 ms becomes (59001 + 999) / 1000 = 60.
     */
    private void updateTotalTime() {
        if (totalTime > 0) {
            long totalTimeDisplay = (totalTime + 999) / 1000;
            totalTimeText.setText(NumberFormatter.formatDuration(totalTimeDisplay, false));
        } else {
            totalTimeText.setText("--:--");
        }
    }

    /**
     * Runs from both constructors: builds the mobile-network dialog, inflates the layout into this
     * view, wires the controls and creates the listener that play, start and surfaceCreated hand
     * to the singleton.
     */
    public void initLayout(Context context) {
        dialog = createDialog();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View node = inflater.inflate(R.layout.self_exo_video_player, this);

        surfaceView = (SurfaceView) node.findViewById(R.id.video_view);
        // This view gets the surface lifecycle callbacks that attach and detach the shared player.
        surfaceView.getHolder().addCallback(this);

        passedTimeText = (TextView) node.findViewById(R.id.passed_time);
        totalTimeText = (TextView) node.findViewById(R.id.total_time);
        progressBar = (SeekBar) node.findViewById(R.id.progress);
        playBtn = (ImageView) node.findViewById(R.id.play_btn);

        mediaControllerContainer = (LinearLayout) node.findViewById(R.id.meidia_controller_container);

        preview = (SimpleDraweeView) node.findViewById(R.id.preview);
        centerPlayBtn = (ImageView) node.findViewById(R.id.center_play_btn);
        bufferProgress = (ProgressBar) node.findViewById(R.id.buffer_progress);

        zoomButton = (ImageView) findViewById(R.id.zoom_btn);
        zoomButton.setSelected(true);
        zoomButton.setOnClickListener(zoomButtonOnClickListener);
        if (disableFullScreen) {
            zoomButton.setVisibility(GONE);
        }
        // Tapping the total-time label toggles full screen just like the zoom button.
        totalTimeText.setOnClickListener(zoomButtonOnClickListener);
        backOnTheTop = (ImageView) findViewById(R.id.back_on_top);
        backOnTheTop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeFullScreen();
            }
        });

        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped first, but pause and start then set it explicitly
                // anyway.
                v.setSelected(!v.isSelected());
                if (GlobleVideoPlayer.getInstance().isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });

        // Example release: totalTime 200,000 ms at 40 percent seeks to round(200000 * 40 / 100f) =
        // 80,000 ms.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int newProgress = seekBar.getProgress();
                if (newProgress != progress) {
                    progress = newProgress;
                    long seekToPosition = Math.round(totalTime * progress / 100f);
                    GlobleVideoPlayer.getInstance().seekTo(seekToPosition);
                    if (outerListener != null) {
                        outerListener.seekTo(seekToPosition, totalTime);
                    }
                }
                // Player progress updates were paused when the drag began and are turned back on
                // even if no seek happened.
                GlobleVideoPlayer.getInstance().setEnableProgressUpdate(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                GlobleVideoPlayer.getInstance().setEnableProgressUpdate(false);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls from setProgress in updateProgress are ignored; only user drags preview
                // the time.
                if (!fromUser) {
                    return;
                }
                // The parameter progress shadows the field, so the stored percentage only changes
                // on release.
                passedTime = Math.round(totalTime * progress / 100f);
                passedTimeText.setText(NumberFormatter.formatDuration((passedTime + 999) / 1000, false));
            }
        });
        // The singleton reports to whichever listener was set last; play, start and surfaceCreated
        // install this one.
        listener = new GlobleVideoPlayer.Listener() {
            @Override
            public void onStart() {
                playBtn.setSelected(false);
                bufferProgress.setVisibility(GONE);
                centerPlayBtn.setVisibility(GONE);
                preview.setVisibility(GONE);
                // Keeps the screen on while video plays; reset clears the flag.
                parent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                if (outerListener != null) {
                    outerListener.onVideoStart();
                }
            }

            @Override
            public void onBufferBegin() {
                // Buffering is reported to the outer listener as a pause, and its end as a resume.
                bufferProgress.setVisibility(View.VISIBLE);
                if (outerListener != null) {
                    outerListener.onVideoPause();
                }
            }

            @Override
            public void onBufferEnd() {
                centerPlayBtn.setVisibility(GONE);
                bufferProgress.setVisibility(GONE);
                if (outerListener != null) {
                    outerListener.onVideoResume();
                }
            }

            @Override
            public void onProgressChange(long passedTime, long totalTime) {
                updateProgress(passedTime, totalTime);
            }

            @Override
            public void onError() {
                // Errors reset the UI but, unlike onComplete, do not call onVideoStop.
                reset();
            }

            @Override
            public void onVideoSizeChange(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
                // Example: 1280 x 720 gives 1.78, which replaces the proportion from setData.
                videoWidthHeightRatio = width * 1f / height;
                changeSurfaceViewRatio(false);
            }

            @Override
            public void onComplete() {
                reset();

                if (outerListener != null) {
                    outerListener.onVideoStop();
                }
            }
        };
        setOnClickListener(this);
    }

    /**
     * Does nothing while the button is hidden; a landscape parent is taken to mean full screen.
     */
    private OnClickListener zoomButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (zoomButton.getVisibility() == View.VISIBLE) {
                // Landscape means the player is already full screen
                if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    closeFullScreen();
                } else {
                    fullScreen();
                }
            }

        }
    };

    /**
     * Keeps the surface at the video's aspect ratio, centered. The reference ratio is the screen's
     * in full screen, otherwise 16:9. A narrower video fills the height and derives the width; a
     * wider one fills the width and derives the height. Example, not full screen: height 360 px
     * with ratio 0.75 gives width 270; width 1080 with ratio 2.0 gives height 540. In full screen
     * without isFullLayout, the derived side is based on the screen height or width instead.
     */
    public void changeSurfaceViewRatio(boolean isFullLayout) {
        if (!isNeedReSizeVideo) {
            return;
        }
        if (videoWidthHeightRatio == 0) {
            return;
        }
        float screenRatio = isFullScreen ? DisplayUtils.getScreenAspectRatio() : 16f / 9;
        if (videoWidthHeightRatio < screenRatio) {
            FrameLayout.LayoutParams surfaceViewSpace = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // A fixed layout-params size wins; otherwise the last measured size is used.
            surfaceViewSpace.height = getLayoutParams().height > 0 ? getLayoutParams().height : getMeasuredHeight();
            surfaceViewSpace.width = Float.valueOf((isFullLayout || !isFullScreen ? surfaceViewSpace.height : DisplayUtils.getCurrentScreenHeight()) * videoWidthHeightRatio).intValue();
            surfaceViewSpace.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(surfaceViewSpace);
        } else {
            FrameLayout.LayoutParams surfaceViewSpace = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            surfaceViewSpace.width = getLayoutParams().width > 0 ? getLayoutParams().width : getMeasuredWidth();
            surfaceViewSpace.height = Float.valueOf((isFullLayout || !isFullScreen ? surfaceViewSpace.width : DisplayUtils.getCurrentScreenWidth()) / videoWidthHeightRatio).intValue();
            surfaceViewSpace.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(surfaceViewSpace);
        }
    }

    /**
     * "changed" is true when the singleton already holds this source; the cover is then left
     * hidden so the running video stays visible.
     */
    public void setData(VideoDataSource videoDataSource) {
        boolean changed = GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId());
        this.videoDataSource = videoDataSource;
        // A missing proportion falls back to 1 until onVideoSizeChange reports the real size.
        videoWidthHeightRatio = videoDataSource.getProportion() == null ? 1 : videoDataSource.getProportion();
        updateTotalTime();
        if (!changed) {
            showCover();
        }
    }

    /**
     * Resets the global audio player even when there is no source. Any current playback is stopped
     * with stopNoCallback and the status is forced to IDLE, then listener, source and surface are
     * installed before prepare, so preparation callbacks reach this view; onStart later hides the
     * cover and spinner.
     */
    public void play() {
        GlobleAudioPlayer.reset();
        if (videoDataSource == null) {
            return;
        }
        centerPlayBtn.setVisibility(View.GONE);
        bufferProgress.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new CounterEvent(8));
        if (GlobleVideoPlayer.getInstance().isPlaying()) {
            GlobleVideoPlayer.getInstance().stopNoCallback();
        }
        GlobleVideoPlayer.currentStatus = GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE;
        GlobleVideoPlayer.getInstance().setListener(listener);
        GlobleVideoPlayer.getInstance().setDataSource(getContext(), videoDataSource);
        GlobleVideoPlayer.getInstance().setSurface(surfaceView.getHolder().getSurface());
        GlobleVideoPlayer.getInstance().prepare();
    }

    public void showCover() {
        if (videoDataSource == null) {
            return;
        }
        if (videoDataSource != null && StringUtils2.isNotEmpty(videoDataSource.getCoverPath())) {
            if (preview.getTag() == null || !preview.getTag().toString().equals(videoDataSource.getCoverPath())) {
                preview.setImageResource(R.color.b1);
                preview.setTag(videoDataSource.getCoverPath());
            }
            // A landscape parent fits the whole cover; portrait crops it to fill.
            if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrescoImageUtil.loadWithScaleType(preview, !videoDataSource.isFromLocal() ? videoDataSource.getCoverPath() : "file://" + videoDataSource.getCoverPath(), !videoDataSource.isFromLocal() ? "?imageView2/2/w/640/q/100" : null, ScalingUtils.ScaleType.FIT_CENTER);
            } else {
                FrescoImageUtil.loadWithScaleType(preview, !videoDataSource.isFromLocal() ? videoDataSource.getCoverPath() : "file://" + videoDataSource.getCoverPath(), !videoDataSource.isFromLocal() ? "?imageView2/2/w/640/q/100" : null, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } else {
            preview.setImageResource(R.color.b1);
            preview.setTag(null);
        }
        preview.setVisibility(View.VISIBLE);
        if (isShowCenterPlayButton) {
            centerPlayBtn.setVisibility(View.VISIBLE);
        }
        bufferProgress.setVisibility(View.GONE);
        hideController();
    }

    /**
     * Reclaims the listener first in case another view took the singleton.
     */
    public void start() {
        GlobleVideoPlayer.getInstance().setListener(listener);
        GlobleVideoPlayer.getInstance().start();
        playBtn.setSelected(false);
        if (outerListener != null) {
            outerListener.onVideoResume();
        }
    }

    public void pause() {
        GlobleVideoPlayer.getInstance().pause();
        playBtn.setSelected(true);
        if (outerListener != null) {
            outerListener.onVideoPause();
        }
    }

    /**
     * Only stops the singleton when it is on this source and not idle, so another view's playback
     * is left running; the UI reset and onVideoStop happen either way.
     */
    public void stop() {
        if (videoDataSource == null) {
            return;
        }
        if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId()) && GlobleVideoPlayer.currentStatus != GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE) {
            GlobleVideoPlayer.getInstance().stopNoCallback();
        }
        reset();
        if (outerListener != null) {
            outerListener.onVideoStop();
        }
    }

    /**
     * Refreshes the controls from the recorded position before showing them; the back button
     * appears only in landscape.
     */
    public void showController() {
        if (!isAllowControllerVisible) {
            return;
        }
        isControllerVisible = true;
        updateProgress(passedTime, totalTime);
        mediaControllerContainer.setVisibility(View.VISIBLE);
        if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            backOnTheTop.setVisibility(View.VISIBLE);
        } else {
            if (backOnTheTop.getVisibility() == View.VISIBLE) {
                backOnTheTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both orientation branches end with the back button hidden.
     */
    public void hideController() {
        isControllerVisible = false;
        mediaControllerContainer.setVisibility(View.GONE);
        if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (backOnTheTop.getVisibility() == View.VISIBLE) {
                backOnTheTop.setVisibility(View.GONE);
            }
        } else {
            backOnTheTop.setVisibility(GONE);
        }
    }

    /**
     * Built once in initLayout and shown by onClick for a remote source without Wi-Fi; the
     * positive button calls play.
     */
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放视频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                play();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Turning it off also hides the controller and back button; showController and fullScreen
     * check it.
     */
    public void setIsAllowControllerVisible(boolean isAllowControllerVisible) {
        this.isAllowControllerVisible = isAllowControllerVisible;
        if (!isAllowControllerVisible) {
            hideController();
            backOnTheTop.setVisibility(GONE);
        }
    }

    public void setNeedDrawBackground(boolean needDrawBackground) {
        this.needDrawBackground = needDrawBackground;
    }

    /**
     * Only affects later showCover calls.
     */
    public void showCenterPlayButton(boolean isShow) {
        this.isShowCenterPlayButton = isShow;
    }

    public void hideBufferProgress() {
        bufferProgress.setVisibility(GONE);
    }

    /**
     * In milliseconds; 0 until the player reports a duration and again after reset.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public void setNeedReSizeVideo(boolean isNeedReSizeVideo) {
        this.isNeedReSizeVideo = isNeedReSizeVideo;
    }

    /**
     * Besides explicit pause and start, onVideoPause fires when buffering begins and onVideoResume
     * when it ends; seekTo receives the target and total in milliseconds.
     */
    public interface VideoOuterListener {
        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void onVideoStop();

        void seekTo(long newProgress, long totalProgress);
    }

    /**
     * Called after isFullScreen is set, before the zoom and back buttons update.
     */
    public interface FullScreenSwitchListener {
        void fullScreen();

        void closeFullScreen();
    }
}
