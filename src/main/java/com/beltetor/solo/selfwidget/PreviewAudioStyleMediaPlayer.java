/*
 * Renders an audio player card with a cover, play button, seek bar and time labels, driving the
 * shared GlobleAudioPlayer through the Handler it passes to prepare(data, handler). handleMessage
 * turns player messages into UI changes, and message 2 is a self-repeating 200 ms tick that
 * refreshes progress. setData must run before the first play, since prepare reads data and isLocal
 * decides both mobile-data confirmation and buffer-limited seeking. The play button's selected
 * state means not playing.
 */
package com.beltetor.solo.selfwidget;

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
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.animation.TuoRotateAnimation;

public class PreviewAudioStyleMediaPlayer extends FrameLayout implements Handler.Callback {

    public static int DEFAULT = 0;
    public static int PREVIEW = 1;

    private static final String TAG = PreviewAudioStyleMediaPlayer.class.getName();

    /**
     * DEFAULT picks the scaled full layout and any other value picks the preview layout; each
     * constructor assigns it before initLayout reads it.
     */
    private int style = DEFAULT;

    private TextView passedTimeText;
    private TextView totalTimeText;
    private SeekBar progressBar;
    private ImageView playBtn;

    private SimpleDraweeView preview;

    /**
     * totalTime and passedTime hold whole seconds; progress is a 0–100 percent that matches the
     * seek bar.
     */
    private long totalTime = 0;
    private long passedTime = 0;
    private int currentPostion = 0;
    private int progress = 0;
    private Draft data;
    private Handler handler;
    private boolean isLocal;
    private Dialog alertAudioDialog;
    private TuoRotateAnimation rotateAnimation;

    public PreviewAudioStyleMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }

    public PreviewAudioStyleMediaPlayer(Context context, int style) {
        super(context);
        this.style = style;
        initLayout(context);
    }

    public PreviewAudioStyleMediaPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Reads the audioPlayerstyle attribute, falling back to DEFAULT, and recycles the array
        // before it is used any further.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.audioPlayerstyle});
        style = a.getInt(0, DEFAULT);
        a.recycle();

        initLayout(context);
    }

    /**
     * Returns the UI to its idle look: zeroed counters and bars, seeking disabled, button selected
     * and the total shown as --:--. It does not stop the tick chain; case 3 removes message 2
     * before calling it.
     */
    public void reset() {
        passedTime = 0;
        currentPostion = 0;
        progress = 0;
        playBtn.setSelected(true);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setEnabled(false);
        playBtn.setSelected(true);
        passedTimeText.setText("00:00");
        totalTimeText.setText("--:--");
        totalTime = 0;
    }

    public void changeCover(String coverPath, boolean useAvatar) {
        com.beltetor.library.image.FrescoImageUtil.load(preview, coverPath);
    }

    public void changeCover(int res) {
        com.beltetor.library.image.FrescoImageUtil.loadResId(preview, res);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the UI shows playing and the player is still playing, ticks restart after
        // reattaching; removing pending 2s first keeps a single tick chain.
        if (!playBtn.isSelected() && GlobleAudioPlayer.isPlaying()) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so no UI updates run while the view is detached.
        handler.removeMessages(2);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // player reset
                handler.removeMessages(2);
                reset();
                // The cover rotation stops along with the UI reset.
                preview.clearAnimation();
                break;
            case 8: // buffering progress
                // The buffered percent also caps where a remote seek can land (see
                // onStopTrackingTouch).
                progressBar.setSecondaryProgress((Integer) msg.obj);
                break;
            case 4: // player prepared
                updateTotalTime();

                // The rotation is built once and reused: one linear full turn every 8000 ms,
                // repeating indefinitely (-1), pivoting on the cover's centre. Clearing first
                // restarts it from 0 degrees on each prepare.
                if (rotateAnimation == null) {
                    rotateAnimation = new TuoRotateAnimation(0.0f, 359.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(-1);
                    rotateAnimation.setDuration(8000);
                }
                preview.clearAnimation();
                preview.startAnimation(rotateAnimation);
                break;
            case 2: // progress tick
                updateProgressAndPassedTime();
                break;
            case 9: // playback started
                // The animation exists only if a prepared message has arrived, hence the null
                // checks here and in the paused case.
                playBtn.setSelected(false);
                progressBar.setEnabled(true);
                if (rotateAnimation != null) {
                    rotateAnimation.resume();
                }
                break;
            case 10: // playback paused
                playBtn.setSelected(true);
                if (rotateAnimation != null) {
                    rotateAnimation.pause();
                }
                break;
        }
        // Every message is consumed, including codes not handled above.
        return true;
    }

    private void updateProgressAndPassedTime() {
        // Rounds milliseconds up to whole seconds: 1001 ms gives 2, 1000 gives 1, 0 gives 0. The
        // percent is rounded, so 45 s of 180 s gives 25; while the total is 0 the previous percent
        // stays. The delayed send at the end is what keeps the tick chain running.
        currentPostion = (GlobleAudioPlayer.getCurrentPosition() + 999) / 1000;
        passedTime = currentPostion;
        if (totalTime != 0) {
            progress = Math.round(currentPostion * 100f / totalTime);
        }
        passedTimeText.setText(parseNum(passedTime));
        progressBar.setProgress(progress);
        handler.sendEmptyMessageDelayed(2, 200);
    }

    private void updateTotalTime() {
        // Uses the same ceiling conversion as the tick, so 180500 ms becomes 181 s; it runs when
        // the player reports prepared.
        totalTime = (GlobleAudioPlayer.getDuration() + 999) / 1000;
        totalTimeText.setText(parseNum(totalTime));
    }

    private void initLayout(final Context context) {
        // The mobile-data dialog is built once here and reused for every non-Wi-Fi play of remote
        // audio.
        alertAudioDialog = createAlertAudioDialog();
        View view = null;
        int screenWidth = DisplayUtils.getScreenWidth();
        if (style == DEFAULT) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.self_audio_style2_media_player, this);
            // Sizes are scaled from a 640-wide design: on a 1080 px screen the factor is 1.6875,
            // giving a 1002 px cover area and a 77 px bottom bar.
            float factor = screenWidth * 1.0f / 640;
            View coverContainer = view.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.height = (int) (594 * factor);
            coverContainer.setLayoutParams(coverParams);
            View bottomView = view.findViewById(R.id.view);
            ViewGroup.LayoutParams bottomParams = bottomView.getLayoutParams();
            bottomParams.height = (int) (46 * factor);
            bottomView.setLayoutParams(bottomParams);

        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.self_audio_style2_preview_media_player, this);
            View coverContainer = view.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            // The preview layout makes the cover area a square as wide as the screen.
            coverParams.height = screenWidth;
            coverContainer.setLayoutParams(coverParams);
        }
        passedTimeText = (TextView) view.findViewById(R.id.passed_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        progressBar = (SeekBar) view.findViewById(R.id.progress);
        playBtn = (ImageView) view.findViewById(R.id.play_btn);
        // Selected marks the not-playing state; it is cleared when playback is requested and on
        // message 9, and set again on pause and reset.
        playBtn.setSelected(true);
        preview = (SimpleDraweeView) view.findViewById(R.id.preview);
        ViewGroup.LayoutParams params = preview.getLayoutParams();
        // The cover image is a square 342/640 of the screen width wide, for example 577 px on a
        // 1080 px screen.
        params.width = (int) ((screenWidth * 1.0f / 640) * 342);
        params.height = params.width;
        preview.setLayoutParams(params);

        // Passed to the player in prepare, so the player's messages arrive in handleMessage on
        // this view.
        handler = new Handler(this);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an idle player is prepared; otherwise the tap toggles between pause and
                // start. Local audio plays at once, while remote audio plays directly on Wi-Fi and
                // otherwise waits for confirmation in the dialog.
                if (GlobleAudioPlayer.currentStatus == GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                    if (isLocal) {
                        playBtn.setSelected(false);
                        // Posted to run after the current event: it stops any video without its
                        // callback, then prepares data with this view's handler.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                GlobleVideoPlayer.getInstance().stopNoCallback();
                                GlobleAudioPlayer.prepare(data, handler);
                            }
                        });
                    } else {
                        if (DeviceUtils.isWifiConnected()) {
                            playBtn.setSelected(false);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    GlobleVideoPlayer.getInstance().stopNoCallback();
                                    GlobleAudioPlayer.prepare(data, handler);
                                }
                            });
                        } else {
                            alertAudioDialog.show();
                        }
                    }
                } else {
                    // A player that is neither playing nor paused ignores the tap.
                    if (GlobleAudioPlayer.isPlaying()) {
                        GlobleAudioPlayer.pause();
                    } else if (GlobleAudioPlayer.isPause()) {
                        GlobleAudioPlayer.start();
                    }
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label, and the seek itself waits until the drag ends;
                // for example, 30 on a 200 s track shows 01:00.
                if (!fromUser) {
                    return;
                }
                long passedTime = Math.round(totalTime * progress / 100f);
                PreviewAudioStyleMediaPlayer.this.passedTime = passedTime;
                passedTimeText.setText(parseNum(PreviewAudioStyleMediaPlayer.this.passedTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticks so they don't move the thumb while the user is dragging.
                handler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Remote audio cannot seek past the buffered percent: releasing at 80 with 50
                // buffered seeks to 50 instead.
                if (progress > seekBar.getSecondaryProgress() && !isLocal) {
                    progress = seekBar.getSecondaryProgress();
                }
                // A real change seeks in milliseconds (30 on a 200 s track gives 60000 ms) and
                // does not restart the ticks here; an unchanged position only restarts the tick
                // chain.
                if (progress != PreviewAudioStyleMediaPlayer.this.progress) {
                    PreviewAudioStyleMediaPlayer.this.progress = progress;
                    progressBar.setProgress(PreviewAudioStyleMediaPlayer.this.progress);
                    GlobleAudioPlayer.seekTo(Math.round(totalTime * progress / 100f * 1000));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Does nothing until setData has run. A cover path is loaded as a circle with the
     * image-processing suffix appended; otherwise the default audio drawable is shown.
     */
    public void showCover() {
        if (data == null) {
            return;
        }
        if (StringUtils2.isNotEmpty(data.getCoverPath())) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            preview.getHierarchy().setRoundingParams(roundingParams);
            FrescoImageUtil.loadImage(preview, data.getCoverPath(), "?imageView2/1/w/160/q/100");
        } else {
            preview.setImageResource(R.drawable.audio_default);
        }
    }

    public void start() {
        // Simulates a tap, so it follows the same idle, Wi-Fi, dialog and pause-toggle logic as
        // the button.
        playBtn.performClick();
    }

    public void setData(Draft data, boolean isLocal) {
        // Only stores the values; they take effect at the next prepare from an idle player.
        this.data = data;
        this.isLocal = isLocal;
    }

    /**
     * Formats seconds as mm:ss with two-digit padding: 125 gives 02:05, and 0 or a negative value
     * gives 00:00. Minutes are not capped, so 6000 gives 100:00.
     */
    private String parseNum(long currentPostion) {
        if (currentPostion <= 0) {
            return "00:00";
        }
        int minute = (int) (currentPostion / 60);
        int second = (int) (currentPostion - minute * 60);
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    private AlertDialog createAlertAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming mirrors the direct play path: it marks the button as playing, then
                // posts the stop-video-and-prepare step.
                playBtn.setSelected(false);
                post(new Runnable() {
                    @Override
                    public void run() {
                        GlobleVideoPlayer.getInstance().stopNoCallback();
                        GlobleAudioPlayer.prepare(data, handler);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
