/*
 * Audio player widget with a rotating circular cover, a seek bar and passed and total time labels,
 * kept in step with a shared audio playback service. Play-button clicks check the service's
 * current opus and the global player status to decide whether to start, pause or resume. Non-local
 * audio needs wifi or a confirmation dialog before it plays. Playback events reach
 * handleAudioPlayEvent and update the button, the cover rotation and both progress bars. Handler
 * message 2 is removed while the user drags and on several events. Clicks and events do nothing
 * until data is set.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.selfwidget.animation.TuoRotateAnimation;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;

public class TuoAudioStyle2MediaPlayer extends CommonAudioMediaPlayer {

    /**
     * Built once in initLayout and reused by every click that finds no wifi connection.
     */
    private Dialog alertAudioDialog;
    /**
     * Set only by setData(OpusInfo, boolean) and false otherwise. When true, the idle-status click
     * skips the wifi check and seeking is not clamped to the cached range.
     */
    private boolean isLocal;

    /**
     * Created lazily and shared by setData and the event cases, so a pause and a later resume act
     * on the same instance.
     */
    private TuoRotateAnimation rotateAnimation;

    private TextView totalTimeText;
    private TextView passedTimeText;
    private ImageView preview;

    /**
     * The total-time label is refreshed by getTotalTime before totalTime is set to 0, so the label
     * shows the value getTotalTime produced while the field reads 0 afterwards.
     */
    @Override
    public void reset() {
        super.reset();
        passedTimeText.setText("00:00");
        getTotalTime();
        totalTime = 0l;
        playBtn.setVisibility(View.VISIBLE);
    }

    /**
     * initLayout runs after super so that getContext is available to the dialog builder and the
     * layout can inflate into this view.
     */
    public TuoAudioStyle2MediaPlayer(final Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(final Context context) {
        // Created before inflation. It needs only the context, and the click listener below
        // depends on it being non-null.
        alertAudioDialog = createAudioDialog();
        int width = DisplayUtil.getScreenWidth(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout directly to the widget.
        View widget = mInflater.inflate(R.layout.self_audio_style2_media_player, this);
        // Sizes scale with screen width. For example, a width of 1080 gives 1080/640*594 =
        // 1002.375, cast to 1002, and 1080/640*46 = 77.625, cast to 77.
        int audioContainerHeight = (int) (width * 1.0F / 640.0F * 594.0F);
        int villoHeight = (int) (width * 1.0F / 640.0F * 46.0F);

        View audioContainer = widget.findViewById(R.id.cover_container);
        ViewGroup.LayoutParams layoutParams = audioContainer.getLayoutParams();
        layoutParams.height = audioContainerHeight;
        audioContainer.setLayoutParams(layoutParams);

        View villo = widget.findViewById(R.id.view);
        ViewGroup.LayoutParams lp = villo.getLayoutParams();
        lp.height = villoHeight;
        villo.setLayoutParams(lp);


        passedTimeText = (TextView) widget.findViewById(R.id.passed_time);
        totalTimeText = (TextView) widget.findViewById(R.id.total_time);
        progressBar = (SeekBar) widget.findViewById(R.id.progress);
        playBtn = (ImageView) widget.findViewById(R.id.play_btn);
        // The selected state marks the not-playing look. It is cleared just before playback is
        // posted and set again on pause.
        playBtn.setSelected(true);
        preview = (ImageView) widget.findViewById(R.id.preview);
        ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
        // With a width of 1080 the preview becomes 577 by 577, since the height copies the width.
        previewParams.width = (int) (width * 1.0F / 640.0F * 342.0F);
        previewParams.height = previewParams.width;
        preview.setLayoutParams(previewParams);

        // The widget itself is the Handler callback, so messages sent here, such as 2, are handled
        // by this view's own handling code.
        handler = new Handler(this);
        playBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (data != null) {
                    // This branch runs only when the service is running and already holds this
                    // opus, so the global status describes this item.
                    if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                        if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                            if (isLocal) {
                                playBtn.setSelected(false);
                                // post defers playAudio to the view's message queue, so the button
                                // state changes first and the click returns before playback
                                // begins.
                                TuoAudioStyle2MediaPlayer.this.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlobleVideoPlayer.getInstance().stop();
                                        playAudio(context);
                                    }
                                });
                            } else {
                                if (DeviceUtils.isWifiConnected()) {
                                    playBtn.setSelected(false);
                                    TuoAudioStyle2MediaPlayer.this.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playAudio(context);
                                        }
                                    });
                                } else {
                                    // The dialog's positive button starts playback itself, so
                                    // nothing further happens here.
                                    alertAudioDialog.show();
                                }
                            }
                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
                            AudioMediaPlayService.getInstance().pause();
                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
                            GlobleVideoPlayer.getInstance().stop();
                            AudioMediaPlayService.getInstance().start();
                        }
                    } else {
                        // When the service is not running or holds a different opus, this path
                        // starts fresh playback. It always checks wifi here, whatever isLocal is.
                        if (DeviceUtils.isWifiConnected()) {
                            playBtn.setSelected(false);
                            TuoAudioStyle2MediaPlayer.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        } else {
                            alertAudioDialog.show();
                        }
                    }
                }
            }
        });


        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the label. For example, totalTime 200 and progress 30
                    // give 60, which is shown as the passed time before any seek happens.
                    long newposition = Math.round(totalTime * progress / 100.0f);
                    passedTime = newposition;
                    passedTimeText.setText(parseNum(passedTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops message 2 while dragging, so the handler's updates cannot overwrite the
                // position the user is choosing.
                handler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int selectProgress = seekBar.getProgress();
                // Non-local audio cannot be sought past the cached part. A drag to 80 with
                // secondary progress 50 is clamped back to 50.
                if (selectProgress > seekBar.getSecondaryProgress()) {
                    if (!isLocal) {
                        selectProgress = seekBar.getSecondaryProgress();
                    }
                }
                // If the position is unchanged, no seek happens, and the message removed in
                // onStartTrackingTouch is sent again.
                if (selectProgress != progress) {
                    progress = selectProgress;
                    progressBar.setProgress(progress);
                    // Converts the percentage back into the seek unit by scaling with 1000. For
                    // example, totalTime 200 at 50 percent gives 100000 passed to seekTo.
                    long newposition = Math.round(totalTime * selectProgress / 100.0F * 1000);
                    AudioMediaPlayService.getInstance().seekTo((int) newposition);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    public void showCover() {
        // The cover uses the same data as the player. A null data leaves the preview untouched,
        // and an empty path falls back to the default drawable.
        if (data != null) {
            if (StringUtils2.isNotEmpty(data.getCoverPath())) {
                PicassoImageUtil.displayCircleImage(getContext(), preview, data.getCoverPath(), "?imageView2/1/w/160");
            } else {
                preview.setImageResource(R.drawable.audio_default);
            }
        }
    }

    public void start() {
        // Reuses the play button's full branch logic, including the wifi dialog, instead of
        // starting playback directly.
        playBtn.performClick();
    }

    /**
     * Syncs the widget to the service's state when the service already holds this opus. Otherwise
     * it only stores info, leaving isLocal as it was.
     */
    public void setData(OpusInfo info, Context context) {
        this.data = info;
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
            if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
                playBtn.setSelected(false);
                progressBar.setEnabled(true);
                getProgressAndPassedTime();
                if (rotateAnimation == null) {
                    // Turns 0 to 359 degrees around the preview's centre, linearly, forever, once
                    // every 8000 ms.
                    rotateAnimation = new TuoRotateAnimation(0f, 359f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
                    rotateAnimation.setRepeatCount(Animation.INFINITE);//循环
                    rotateAnimation.setDuration(8000);//设置动画持续周期
                }
                preview.clearAnimation();
                preview.startAnimation(rotateAnimation);
            } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
                playBtn.setSelected(true);
                getTotalTime();
                // Adding 999 before dividing by 1000 rounds up any part of a unit. With integer
                // arithmetic 12345 gives 13, and with totalTime 200 the progress becomes
                // round(6.5) = 7.
                currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                passedTime = currentPostion;
                // Skips the percentage when the total is unknown, which avoids dividing by zero
                // and leaves progress as it was.
                if (totalTime != 0) {
                    progress = Math.round(100.0F * currentPostion / totalTime);
                }
                updateProgress();
            }
        }
    }

    @Override
    protected void getTotalTime() {
        super.getTotalTime();
        // A total of zero or less is shown as a placeholder instead of a formatted time.
        if (totalTime > 0) {
            totalTimeText.setText(parseNum(totalTime));
        } else {
            totalTimeText.setText("--:--");
        }
    }

    /**
     * Stores the item without touching any views. The click listener and events then use data and
     * isLocal.
     */
    public void setData(OpusInfo info, boolean isLocal) {
        this.data = info;
        this.isLocal = isLocal;
    }

    public AlertDialog createAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Mirrors the wifi path of the click listener: it clears the selected state, then
                // posts playAudio.
                playBtn.setSelected(false);
                TuoAudioStyle2MediaPlayer.this.post(new Runnable() {
                    @Override
                    public void run() {
                        playAudio(getContext());
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 创建对话框
        return builder.create();
    }

    public void handleAudioPlayEvent(AudioPlayEvent event) {
        // Events for other opus ids, or any event while data is null, are ignored. This keeps
        // several widgets on one service apart.
        if (data != null && data.getOpusId().equals(event.getOpusInfo().getOpusId())) {
            switch (event.getPlayerAction()) {
                case 2:
                    getProgressAndPassedTime();
                    break;
                case 3:
                    reset();
                    preview.clearAnimation();
                    handler.removeMessages(2);
                    break;
                // Clears any previous animation and starts the rotation from the beginning. Case 9
                // instead resumes a paused one.
                case 4:
                    if (rotateAnimation == null) {
                        rotateAnimation = new TuoRotateAnimation(0f, 359f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
                        rotateAnimation.setRepeatCount(Animation.INFINITE);//循环
                        rotateAnimation.setDuration(8000);//设置动画持续周期
                    }
                    preview.clearAnimation();
                    preview.startAnimation(rotateAnimation);
                    break;
                // Pauses rather than clears the rotation, so case 9 can continue from the same
                // angle.
                case 10:
                    playBtn.setSelected(true);
                    if (rotateAnimation != null) {
                        rotateAnimation.pause();
                    }
                    handler.removeMessages(2);
                    break;
                case 8:
                    // The cached progress set here is the limit that onStopTrackingTouch applies
                    // to non-local seeks.
                    progressBar.setSecondaryProgress(event.getCacheProgress());
                    break;
                case 9:
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                    // With no rotation yet, as when playback began before this widget saw case 4,
                    // a new one is created and started.
                    if (rotateAnimation != null) {
                        rotateAnimation.resume();
                    } else {
                        rotateAnimation = new TuoRotateAnimation(0f, 359f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f, TuoRotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
                        rotateAnimation.setRepeatCount(Animation.INFINITE);//循环
                        rotateAnimation.setDuration(8000);//设置动画持续周期
                        preview.clearAnimation();
                        preview.startAnimation(rotateAnimation);
                    }
                    break;
                // Like case 3, but it also clears data, so later events are ignored until setData
                // is called again.
                case 12:
                    reset();
                    if (preview != null) {
                        preview.clearAnimation();
                    }
                    handler.removeMessages(2);
                    data = null;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the passed-time label to whatever the superclass's progress update does, keeping the
     * text in step with the bar.
     */
    @Override
    protected void updateProgress() {
        super.updateProgress();
        passedTimeText.setText(parseNum(passedTime));
    }
}
