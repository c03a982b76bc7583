/*
 * Audio player view with a rotating round cover, elapsed and total time labels, a seek bar and a
 * play/pause button, laid out in one of two styles. Playback runs in GlobleAudioPlayer, which
 * receives this view's draft and Handler. handleMessage then reacts to codes 3, 4, 8, 9 and 10,
 * which this class never sends itself, to update the button, buffering, cover rotation and
 * duration. Code 2 is a self-rescheduling poll of the position every 200 ms. The play button's
 * selected state means stopped or paused.
 */
package com.beltetor.finger_lib_pickmedia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.globle.GlobleAudioPlayer;
import com.beltetor.media.globle.GlobleVideoPlayer;

public class PreviewAudioStyleMediaPlayer extends FrameLayout implements Handler.Callback {
    private static final String TAG = "com.beltetor.finger_lib_pickmedia.PreviewAudioStyleMediaPlayer";
    private TextView passedTimeView;
    private TextView totalTimeView;
    private SeekBar progressBar;
    private ImageView playButton;
    private Draft draft;
    private Handler handler;

    private PausableRotateAnimation rotateAnimation;

    /**
     * Durations are whole seconds rounded up from milliseconds. progressPercent is elapsed time as
     * a percentage of the total, written to the seek bar.
     */
    private long totalDuration = 0;
    private long elapsedSeconds = 0;
    private int currentPosition = 0;
    private int progressPercent = 0;
    private SimpleDraweeView coverImage;

    /**
     * When true, play skips the Wi-Fi check, and a seek may go past the buffered position.
     */
    private boolean skipDataWarning;
    public static int DEFAULT_STYLE = 0;//默认
    public static int PREVIEW_STYLE = 1;//预览
    /**
     * Set by a constructor or by the audioPlayerstyle attribute; 0 is used when neither sets it.
     */
    private int style = 0;
    //移动网络提示
    private Dialog mobileDataDialog;

    /**
     * Stops polling and returns the labels, seek bar and button to the idle state. The seek bar
     * stays disabled until code 9, and the total shows --:-- until code 4 supplies a duration.
     */
    public void resetPlayer() {
        handler.removeMessages(2);
        elapsedSeconds = 0;
        currentPosition = 0;
        progressPercent = 0;

        playButton.setSelected(true);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setEnabled(false);
        playButton.setSelected(true);

        passedTimeView.setText("00:00");
        totalTimeView.setText("--:--");
        totalDuration = 0;
    }

    public PreviewAudioStyleMediaPlayer(Context context) {
        super(context);
        initView(context);
    }

    public PreviewAudioStyleMediaPlayer(Context context, int style) {
        super(context);
        this.style = style;
        // initView must run after style is set, because it picks the layout by style.
        initView(context);
    }

    public PreviewAudioStyleMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 refers to the single requested attribute; if it is missing, DEFAULT_STYLE is
        // used. The TypedArray is recycled once read.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.audioPlayerstyle});
        style = a.getInt(0, DEFAULT_STYLE);
        a.recycle();
        initView(context);
    }

    public void setCoverUrl(String coverUrl, boolean notShowWarning) {
        FrescoImageUtil.load(coverImage, coverUrl);
    }

    public void setCoverResource(int resource) {
        FrescoImageUtil.loadResId(coverImage, resource);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts polling on reattach if the button shows playing and the shared player is still
        // playing. Detaching removed the pending poll message.
        if (!playButton.isSelected() && GlobleAudioPlayer.isPlaying()) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending message ends the self-rescheduling poll loop while the view is
        // detached.
        handler.removeMessages(2);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every code, including unknown ones, so the Handler treats each message
        // as consumed.
        switch (msg.what) {
            case 2: // 刷新播放进度
                updateProgress();
                break;
            case 3: // 重置播放器
                resetPlayer();
                coverImage.clearAnimation();
                break;
            case 4: // 准备完成，开始旋转封面
                // The animation is created once and reused. It turns from 0 to 359 degrees around
                // the cover's center in 8000 ms, with a linear interpolator, and repeats forever.
                if (rotateAnimation == null) {
                    rotateAnimation = new PausableRotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(8000);
                }
                // Clearing first means a repeated code 4 restarts the rotation from 0 degrees.
                coverImage.clearAnimation();
                coverImage.startAnimation(rotateAnimation);
                updateDuration();

                break;
            case 8: // 更新缓冲进度
                // obj must be an Integer or this cast throws.
                progressBar.setSecondaryProgress((Integer) msg.obj);
                break;
            case 9: // 开始播放
                playButton.setSelected(false);
                progressBar.setEnabled(true);
                // Removing before sending keeps only one poll chain alive.
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                if (rotateAnimation != null) {
                    rotateAnimation.resume();
                }
                break;
            case 10: // 暂停播放
                playButton.setSelected(true);
                handler.removeMessages(2);
                if (rotateAnimation != null) {
                    // Pausing freezes the cover at its current angle instead of clearing the
                    // animation.
                    rotateAnimation.pause();
                }

                break;
        }
        return true;
    }

    private void updateProgress() {
        // Rounds milliseconds up to seconds: 61000 ms gives 61 and 61001 ms gives 62.
        currentPosition = (GlobleAudioPlayer.getCurrentPosition() + 999) / 1000;
        elapsedSeconds = currentPosition;
        // While the total is unknown, the last percentage is kept. Example: 30 s of 120 s gives
        // 25.
        if (totalDuration != 0) {
            progressPercent = Math.round(currentPosition * 100f / totalDuration);
        }

        passedTimeView.setText(formatTime(elapsedSeconds));
        progressBar.setProgress(progressPercent);

        // Polling continues until code 10, a reset, the start of a drag or detaching removes it.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 200);
    }

    private void updateDuration() {
        // Same rounding as updateProgress: 185400 ms gives 186 s, shown as 03:06.
        totalDuration = (GlobleAudioPlayer.getDuration() + 999) / 1000;
        totalTimeView.setText(formatTime(totalDuration));
    }

    private void initView(Context context) {
        mobileDataDialog = createMobileDataDialog();
        View view;
        // 根据尺寸大小重新计算图片宽高
        int screenWidth = DisplayUtils.getScreenWidth();

        if (style == DEFAULT_STYLE) {
            // 默认样式：按屏幕宽度调整封面容器和分割线高度
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.self_audio_style2_media_player, this);

            // Sizes are scaled from a design 640 units wide. On a 1080 px screen RATIO is 1.6875,
            // giving a cover container 1002 px tall and a divider 77 px tall.
            float RATIO = screenWidth * 1f / 640;

            View coverContainer = view.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.height = (int) (594 * RATIO);
            coverContainer.setLayoutParams(coverParams);

            View v = view.findViewById(R.id.view);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = (int) (46 * RATIO);
            v.setLayoutParams(params);
        } else {
            // 预览样式：封面容器高度等于屏幕宽度
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.self_audio_style2_preview_media_player, this);
            View coverContainer = view.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.height = screenWidth;
            coverContainer.setLayoutParams(coverParams);

        }

        passedTimeView = (TextView) view.findViewById(R.id.passed_time);
        totalTimeView = (TextView) view.findViewById(R.id.total_time);
        progressBar = (SeekBar) view.findViewById(R.id.progress);

        //设置默认播放按钮状态为 停止播放
        playButton = (ImageView) view.findViewById(R.id.play_btn);
        playButton.setSelected(true);

        coverImage = (SimpleDraweeView) view.findViewById(R.id.preview);

        ViewGroup.LayoutParams coverImageParams = coverImage.getLayoutParams();
        float RATIO = screenWidth * 1f / 640;
        //在播放页面，封面图片固定为342设计像素
        coverImageParams.width = (int) (342 * RATIO);
        // The height copies the width, so the cover is square: 342 * 1.6875 gives 577 px on a 1080
        // px screen.
        coverImageParams.height = coverImageParams.width;
        coverImage.setLayoutParams(coverImageParams);


        // This Handler uses the Looper of the thread running the constructor and sends every
        // message to handleMessage.
        handler = new Handler(this);


        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the idle status starts new playback; playing pauses and paused resumes. For
                // pause and resume, codes 9 and 10, not this click, update the button state.
                if (GlobleAudioPlayer.currentStatus == GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                    if (skipDataWarning) {
                        playButton.setSelected(false);
                        // Playback starts in a posted task after this handler returns, and video
                        // playback is stopped before the audio starts.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                GlobleVideoPlayer.getInstance().stopPlayback();
                                GlobleAudioPlayer.playWithHandler(draft, handler);
                            }
                        });
                    } else {
                        // Without the skip flag, play starts directly only on Wi-Fi. Otherwise the
                        // dialog's confirm button starts it in the same way.
                        if (DeviceUtils.isWifiConnected()) {
                            playButton.setSelected(false);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    GlobleVideoPlayer.getInstance().stopPlayback();
                                    GlobleAudioPlayer.playWithHandler(draft, handler);
                                }
                            });
                        } else {
                            //移动网络弹出提示
                            mobileDataDialog.show();
                        }
                    }
                } else if (GlobleAudioPlayer.isPlaying()) {
                    GlobleAudioPlayer.pause();
                } else if (GlobleAudioPlayer.isPaused()) {
                    GlobleAudioPlayer.start();

                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress changes from polling are ignored. A drag to 50 on a 240 s track shows
                // 02:00.
                if (!fromUser) {
                    return;
                }

                long elapsed = Math.round(totalDuration * progress / 100f);
                elapsedSeconds = elapsed;
                passedTimeView.setText(formatTime(elapsedSeconds));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                handler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                int newProgress = bar.getProgress();
                // Unless the skip flag is set, a drop past the buffered position is pulled back to
                // it. For example, a drop at 80 with 60 buffered becomes 60.
                if (newProgress > bar.getSecondaryProgress() && !skipDataWarning) {
                    newProgress = bar.getSecondaryProgress();
                }

                // Seeks only when the position changed, in milliseconds: 50 on a 240 s track seeks
                // to 120000. Otherwise it restarts the poll that the drag stopped.
                if (newProgress != progressPercent) {
                    progressPercent = newProgress;
                    progressBar.setProgress(progressPercent);
                    /**
                     * 拖动进度条以后的事情
                     */
                    GlobleAudioPlayer.seekTo((int) Math.round(totalDuration * newProgress / 100f * 1000));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    public void refreshCover() {
        // Does nothing until setDraft supplies a draft. A non-empty cover path loads through
        // Fresco as a circle with a fixed query suffix; otherwise the bundled default image is
        // shown.
        if (draft == null) {
            return;
        }
        if (StringUtils2.isNotEmpty(draft.getCoverPath())) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            coverImage.getHierarchy().setRoundingParams(roundingParams);
            FrescoImageUtil.loadImage(coverImage, draft.getCoverPath(), "?imageView2/1/w/160/q/100");
        } else {
            coverImage.setImageResource(R.drawable.audio_default);
        }
    }

    public void clickPlayButton() {
        // Runs the full click logic, including the Wi-Fi check and pause or resume.
        playButton.performClick();
    }

    /**
     * Does not load the cover; refreshCover does that from the stored draft.
     */
    public void setDraft(Draft d, boolean skipDataWarning) {
        draft = d;
        this.skipDataWarning = skipDataWarning;
    }

    /**
     * 时间格式化
     */
    private String formatTime(long time) {
        // Zero or negative gives 00:00, 185 gives 03:05 and 3600 gives 60:00, because minutes are
        // not capped at 59.
        if (time <= 0) {
            return "00:00";
        }

        int minute = (int) (time / 60);
        int second = (int) (time - minute * 60);
        StringBuilder builder = new StringBuilder();

        if (minute < 10) {
            builder.append("0");
        }

        builder.append(minute);
        builder.append(":");

        if (second < 10) {
            builder.append("0");
        }

        builder.append(second);
        return builder.toString();
    }


    /**
     * Built once and reused. The confirm button starts playback with the same posted steps as a
     * Wi-Fi click.
     */
    private AlertDialog createMobileDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                playButton.setSelected(false);
                post(new Runnable() {
                    @Override
                    public void run() {
                        GlobleVideoPlayer.getInstance().stopPlayback();
                        GlobleAudioPlayer.playWithHandler(draft, handler);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }
}
