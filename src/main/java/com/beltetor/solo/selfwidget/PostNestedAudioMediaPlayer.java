/*
 * Inline audio player view for a post's audio block; it mirrors the shared AudioMediaPlayService
 * instead of owning playback. setData(PostsContentResponse) turns the content into a Draft via
 * PostUploadMapper. If the service is already on that opus, it restores the button state and
 * progress. The play button pauses or resumes the service, or starts playAudio, first asking for
 * confirmation when not on Wi-Fi and the audio is not local. handleAudioPlayEvent receives service
 * events, filtered by opus id, and they drive the spinner, button, buffer bar and reset. data,
 * progress, totalTime, passedTime, progressBar, playBtn and handler are inherited from
 * CommonAudioMediaPlayer.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.globle.PlayerMessage;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.solo.utils.PostUploadMapper;

public class PostNestedAudioMediaPlayer extends CommonAudioMediaPlayer {

    /**
     * Built lazily on first need, then reused for later prompts.
     */
    private Dialog alertAudioDialog;
    private Dialog alertVideoDialog;
    private ProgressBar loading;
    private TextView passedTimeText;
    private TextView totalTimeText;
    private SimpleDraweeView preview;

    /**
     * Local audio skips both the mobile-data prompt and the cap that keeps seeks within the
     * buffered range.
     */
    private boolean isFromLocal;//是否来自本地

    public PostNestedAudioMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }


    private void initLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly to this player.
        View view = inflater.inflate(R.layout.post_nested_audio_media_player, this);
        loading = (ProgressBar) view.findViewById(R.id.loading);
        passedTimeText = (TextView) view.findViewById(R.id.passed_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        progressBar = (SeekBar) view.findViewById(R.id.progress);
        playBtn = (ImageView) view.findViewById(R.id.play_btn);
        // A selected button marks the not-playing state, as setData and event 10 show; the button
        // starts selected.
        playBtn.setSelected(true);
        preview = (SimpleDraweeView) view.findViewById(R.id.preview);
        // The handler uses this view as its callback; message 2 drives periodic progress updates
        // and is removed on pause, seek start and reset.
        handler = new Handler(this);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view controls the existing playback only when the service is running, data
                // is set, and the service's current opus matches this one; otherwise a fresh
                // playAudio is attempted.
                if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)
                        && data != null
                        && AudioMediaPlayService.getInstance() != null
                        && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                    // A tap while buffering restarts playAudio after the same network check, and
                    // shows the button as playing.
                    if (AudioMediaPlayService.getInstance().isBuffering()) {
                        if (!DeviceUtils.isWifiConnected() && !isFromLocal) {
                            if (alertAudioDialog == null) {
                                alertAudioDialog = createAudioDialog();
                            }
                            alertAudioDialog.show();
                        } else {
                            playBtn.setSelected(false);
                            // Posting defers playAudio until the current click handling has
                            // returned.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        }
                    } else if (AudioMediaPlayService.getInstance().isPlaying()) {
                        AudioMediaPlayService.getInstance().pause();
                    } else if (AudioMediaPlayService.getInstance().isPaused()) {
                        // Any global video playback is stopped without its callback before the
                        // audio resumes.
                        GlobleVideoPlayer.getInstance().stopNoCallback();
                        AudioMediaPlayService.getInstance().start();
                    }
                } else {
                    if (!DeviceUtils.isWifiConnected() && !isFromLocal) {
                        if (alertAudioDialog == null) {
                            alertAudioDialog = createAudioDialog();
                        }
                        alertAudioDialog.show();
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                playAudio(context);
                            }
                        });
                    }
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();

                // For streamed audio, a drag past the buffered secondary progress is clamped to
                // it. Dragging to 70 with 40 buffered seeks to 40.
                if (!isFromLocal && progress > seekBar.getSecondaryProgress()) {
                    progress = seekBar.getSecondaryProgress();
                }
                // A changed position seeks the service. An unchanged one re-sends message 2 to
                // restart the updates halted when the touch began.
                if (progress != PostNestedAudioMediaPlayer.this.progress) {
                    PostNestedAudioMediaPlayer.this.progress = progress;
                    PostNestedAudioMediaPlayer.this.progressBar.setProgress(PostNestedAudioMediaPlayer.this.progress);
                    // The percent is turned into milliseconds: with totalTime 200 and progress 40,
                    // the result is 200 × 40 / 100 × 1000 = 80000.
                    long targetTime = Math.round(PostNestedAudioMediaPlayer.this.totalTime * progress / 100.0F * 1000.0F);
                    AudioMediaPlayService.getInstance().seekTo((int) targetTime);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Updates stop while the user drags, so the thumb is not moved under the finger.
                handler.removeMessages(2);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes are ignored. A user drag only refreshes the passed-time
                // label; the actual seek waits for onStopTrackingTouch.
                if (!fromUser) {
                    return;
                }
                // No ×1000 here, so the label shows whole units: 200 at 25 percent gives 50.
                long targetTime = Math.round(PostNestedAudioMediaPlayer.this.totalTime * progress / 100.0F);
                PostNestedAudioMediaPlayer.this.passedTime = targetTime;
                PostNestedAudioMediaPlayer.this.passedTimeText.setText(parseNum(PostNestedAudioMediaPlayer.this.passedTime));
            }

        });
    }

    public void setData(PostsContentResponse resopnse, Context context) {
        // The local flag is stored before converting, because the network check and the seek cap
        // read it.
        this.isFromLocal = resopnse.getIsFromLocal();
        setData(PostUploadMapper.toDraft(resopnse), context);
    }

    private void setData(Draft draft, final Context context) {
        this.data = draft;
        // The total time label is refreshed first. If the service is not on this opus, the view
        // keeps its reset state.
        getTotalTime();
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)) {
            if (draft != null && AudioMediaPlayService.getInstance() != null
                    && draft.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                if (AudioMediaPlayService.getInstance().isPlaying()) {
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                } else if (AudioMediaPlayService.getInstance().isPaused()) {
                    playBtn.setSelected(true);
                    getTotalTime();
                    // The service position in milliseconds is rounded up to whole seconds: 1001
                    // gives 2 and 1000 gives 1. Then, for example, 30 of 120 gives progress 25; a
                    // zero total leaves progress unchanged.
                    currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                    passedTime = currentPostion;
                    if (totalTime != 0) {
                        progress = Math.round(currentPostion * 100.0F / totalTime);
                    }
                    updateProgress();
                }
            }
        }
    }

    @Override
    protected void getTotalTime() {
        super.getTotalTime();
        // A non-positive total shows the "--:--" placeholder instead of 00:00.
        if (totalTime > 0) {
            totalTimeText.setText(parseNum(totalTime));
        } else {
            totalTimeText.setText("--:--");
        }
    }

    public void showCover() {
        if (data == null) {
            return;
        }
        if (data.getCoverPathResId() != null) {
            FrescoImageUtil.loadResId(preview, data.getCoverPathResId());
        } else {
            if (data.isFromLocalFile()) {
                FrescoImageUtil.load(preview, data.getCoverPath());
            } else {
                if (StringUtils2.isNotEmpty(data.getCoverPath())) {
                    FrescoImageUtil.loadImage(preview, data.getCoverPath(), "?imageView2/1/w/160/q/100");
                } else {
                    FrescoImageUtil.loadImage(preview, "res:///" + R.drawable.audio_default, null);
                }
            }
        }
    }

    public AlertDialog createAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming posts playAudio with the view's own context and then dismisses;
                // cancelling only dismisses.
                post(new Runnable() {
                    @Override
                    public void run() {
                        playAudio(getContext());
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

    /**
     * 消息类型: 2 进度更新, 3 离开时释放, 4 播放结束, 8 缓冲进度更新,
     * 9 准备好可播放, 10 暂停, 11 缓冲中, 12 释放播放器
     *
     * @param playerMessage 播放消息
     */
    public void handleAudioPlayEvent(PlayerMessage playerMessage) {
        // The service is shared, so messages without a draft, or for another opus, are dropped, as
        // are all messages once data is null.
        if (data == null || playerMessage.getDraft() == null
                || !data.getOpusId().equals(playerMessage.getDraft().getOpusId())) {
            return;
        }
        switch (playerMessage.getWhat()) {
            case 2:
                getProgressAndPassedTime();
                break;
            // Ready: the spinner is hidden, the button shows the playing state and seeking is
            // enabled.
            case 9:
                playBtn.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                playBtn.setSelected(false);
                progressBar.setEnabled(true);
                getProgressAndPassedTime();
                break;
            case 3:
                handler.removeMessages(2);
                reset();
                break;
            // Same as 3, but data is also cleared, so later events and taps treat this view as
            // unbound.
            case 12:
                handler.removeMessages(2);
                reset();
                data = null;
                break;
            case 4:
                playBtn.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                reset();
                break;
            case 10:
                playBtn.setSelected(true);
                handler.removeMessages(2);
                break;
            case 11:
                playBtn.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.VISIBLE);
                break;
            case 8:
                // arg1 is written straight into the seek bar's secondary progress, which the seek
                // cap reads.
                progressBar.setSecondaryProgress(playerMessage.getArg1());
                break;
        }
    }

    @Override
    protected void updateProgress() {
        super.updateProgress();
        // The passed-time label is kept in step with the base class's updated passedTime.
        passedTimeText.setText(parseNum(passedTime));
    }

    @Override
    public void reset() {
        super.reset();
        passedTimeText.setText("00:00");
        // The label is refilled from data before totalTime is zeroed, so the duration stays
        // visible while the field is cleared until the next getTotalTime.
        getTotalTime();
        totalTime = 0;
        loading.setVisibility(View.GONE);
        playBtn.setVisibility(View.VISIBLE);
    }
}
