/*
 * Compact player view for one opus that shows its cover and description and mirrors the state of
 * the shared audio service. A tap on the play button first checks whether the service is running
 * and already holds this opus. If so it starts, pauses or resumes in place; otherwise it starts
 * fresh playback through playAudio, asking for confirmation when not on Wi-Fi. The seek bar and
 * handleAudioPlayEvent feed seeking, buffering and state changes back into the view. The fields
 * data, progress, totalTime, playBtn, progressBar and handler are shared with the
 * CommonAudioMediaPlayer base class.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.library.util.StringUtils2;

/**
 * 迷你音频播放器
 */
public class MiniAudioPlayer extends CommonAudioMediaPlayer {
    private ProgressBar loading;
    private Dialog alertVideoDialog;
    private Dialog alertAudioDialog;
    private EmojiconTextView desc;
    private ImageView preview;
    private RelativeLayout audioLink;
    private ImageView miniAudioPlayerPopupArrow;
    /**
     * Only read in initLayout to place the popup arrow, so the constructor sets it before calling
     * initLayout.
     */
    private boolean isAuthLogined;

    public MiniAudioPlayer(Context context, OpusInfo data, boolean isAuthLogined) {
        super(context);
        this.data = data;
        this.isAuthLogined = isAuthLogined;
        initLayout(context);
    }

    private void initLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View audioPlayWidget = inflater.inflate(R.layout.self_mini_audio_player, this);

        miniAudioPlayerPopupArrow = (ImageView) audioPlayWidget.findViewById(R.id.miniAudioPlayerPopupArrow);
        // Without login the arrow moves from the right edge to the left edge with a 27dp margin;
        // addRule with 0 clears the right alignment.
        if (!isAuthLogined) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) miniAudioPlayerPopupArrow.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            layoutParams.leftMargin = DisplayUtil.dp2px(getContext(), 27);
        }

        loading = (ProgressBar) audioPlayWidget.findViewById(R.id.audioOpusLoading);
        progressBar = (SeekBar) audioPlayWidget.findViewById(R.id.audioProgessBar);
        playBtn = (ImageView) audioPlayWidget.findViewById(R.id.opusPlayBtn);
        // Throughout this class a selected button means not playing: it is cleared when playback
        // starts and set again on pause.
        playBtn.setSelected(true);
        preview = (ImageView) audioPlayWidget.findViewById(R.id.opusCover);
        desc = (EmojiconTextView) audioPlayWidget.findViewById(R.id.audioOpusDesc);
        audioLink = (RelativeLayout) audioPlayWidget.findViewById(R.id.audioLink);
        audioLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // data becomes null after setData(null) or action 12, and taps are then ignored.
                if (MiniAudioPlayer.this.data != null) {
                    Intent intent = IntentUtils.redirectToOpusDetail(data.getOpusId(), context);
                    context.startActivity(intent);
                }
            }
        });

        // The view itself is the handler's callback; it is created before setData, which can
        // already update progress.
        handler = new Handler(this);
        setData((OpusInfo) data, context);
        playBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MiniAudioPlayer.this.data != null) {
                    // Playback is controlled in place only when the running service already holds
                    // this opus; any other case starts fresh playback.
                    if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && MiniAudioPlayer.this.data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                        // An idle player needs Wi-Fi, or confirmation through a dialog that is
                        // created once and reused.
                        if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                            if (DeviceUtils.isWifiConnected()) {
                                playBtn.setSelected(false);
                                // Defers playAudio to the view's message queue instead of running
                                // it inside the click.
                                MiniAudioPlayer.this.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        playAudio(context);
                                    }
                                });
                            } else {
                                if (alertVideoDialog == null) {
                                    alertVideoDialog = createAlertVideoDialog();
                                }
                                alertVideoDialog.show();
                            }
                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
                            AudioMediaPlayService.getInstance().pause();
                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
                            // Stops the global video player before resuming this audio.
                            GlobleVideoPlayer.getInstance().stop();
                            AudioMediaPlayService.getInstance().start();
                        }
                    } else {
                        if (DeviceUtils.isWifiConnected()) {
                            MiniAudioPlayer.this.post(new Runnable() {

                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        } else {
                            // This dialog differs from the video one: its confirm button does not
                            // clear the selected state before playing.
                            if (alertAudioDialog == null) {
                                alertAudioDialog = createAlertAudioDialog();
                            }
                            alertAudioDialog.show();
                        }
                    }
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (MiniAudioPlayer.this.data != null) {
                    // Queued what-2 messages are dropped while the thumb is dragged;
                    // onStopTrackingTouch sends one again if the position did not change.
                    handler.removeMessages(2);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MiniAudioPlayer.this.data != null) {
                    int selectProgress = seekBar.getProgress();
                    // Seeking is limited to the buffered part: with secondary progress 40 and a
                    // drag to 70, the seek goes to 40.
                    if (selectProgress > seekBar.getSecondaryProgress()) {
                        selectProgress = seekBar.getSecondaryProgress();
                    }
                    if (selectProgress != progress) {
                        progress = selectProgress;
                        progressBar.setProgress(progress);
                        // The percentage is turned into milliseconds, for example totalTime 200
                        // and progress 30 give 200*30/100*1000 = 60000.
                        long newposition = Math.round(totalTime * selectProgress / 100.0f * 1000);
                        AudioMediaPlayService.getInstance().seekTo((int) newposition);
                    } else {
                        // No seek happens, so the what-2 message removed at touch start is sent
                        // again here.
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });
        // If the service is still preparing this opus when the view is built, a spinner is shown
        // in place of the play button.
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())
                && com.beltetor.media.globle.GlobleAudioPlayer.currentStatus.equals(com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PREPARING)) {
            playBtn.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void setData(OpusInfo opusInfo, Context context) {
        this.data = opusInfo;
        showCover();
        // With no opus, a placeholder prompt is shown and the playback controls are left
        // untouched.
        if (data == null) {
            desc.setText("首先，你要选一首歌~");
        } else {
            // At-user markup is stripped from the description by AtTextParser before it is shown;
            // an empty result shows a fallback text.
            String descStr = AtTextParser.removeAtUserString(data.getOpusId(), data.getOpusDesc());
            if (StringUtils2.isNotEmpty(descStr)) {
                desc.setText(descStr);
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText("暂无描述~");
            }

            // The play and pause state is synced only when the running service holds this opus.
            if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
                    playBtn.setSelected(true);
                    getTotalTime();
                    // Milliseconds are rounded up to whole seconds, for example 45500 ms gives
                    // (45500+999)/1000 = 46; with totalTime 200, progress = round(4600/200) = 23.
                    currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                    // Skips the percentage when the total time is not known yet, which avoids
                    // dividing by zero.
                    if (totalTime != 0) {
                        progress = Math.round((100.0f * currentPostion) / totalTime);
                    }
                    updateProgress();
                }
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // The spinner shown by action 11 is hidden after the base class resets its state.
        loading.setVisibility(View.GONE);
    }

    public void showCover() {
        // With null data the previous image stays; action 12 is what sets the default cover.
        if (data != null) {
            if (StringUtils2.isNotEmpty(data.getCoverPath())) {
                PicassoImageUtil.displayImage(getContext(), preview, data.getCoverPath(), "?imageView2/1/w/100");
            } else {
                PicassoImageUtil.displayImage(getContext(), preview, R.drawable.audio_default);
            }
        }
    }

    /**
     * Converts post content into an OpusInfo and shares the same display and sync path.
     */
    public void setData(PostsContentResponse audio, Context context) {
        OpusInfo opus = PostConvertUtil.convertPostInfoContents2OpusInfo(audio);
        setData(opus, context);
    }

    public AlertDialog createAlertVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,继续播放吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the selected state before the posted playAudio runs, as the Wi-Fi path of
                // the play button does.
                playBtn.setSelected(false);
                MiniAudioPlayer.this.post(new Runnable() {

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

    public AlertDialog createAlertAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MiniAudioPlayer.this.post(new Runnable() {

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
     * 根据播放事件的动作码更新当前作品的播放界面
     */
    public void handleAudioPlayEvent(AudioPlayEvent event) {
        // Events are ignored when no opus is set or when the event's opus differs from the shown
        // one.
        if (data != null && data.getOpusId().equals(event.getOpusInfo().getOpusId())) {
            switch (event.getPlayerAction()) {
                // Action 11 swaps the play button for the spinner; action 4 swaps them back and
                // resets.
                case 11:
                    playBtn.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    reset();
                    break;
                // Action 9 marks the button as playing, enables seeking and refreshes the
                // progress; action 2 only refreshes the progress.
                case 9:
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                    break;
                case 2:
                    getProgressAndPassedTime();
                    break;
                case 8:
                    // The cache progress becomes the secondary progress, which is the upper limit
                    // for seeking in onStopTrackingTouch.
                    progressBar.setSecondaryProgress(event.getCacheProgress());
                    break;
                case 3:
                    handler.removeMessages(2);
                    reset();
                    break;
                case 10:
                    // Action 10 marks the button as not playing and stops queued what-2 messages
                    // without resetting the progress.
                    playBtn.setSelected(true);
                    handler.removeMessages(2);
                    break;
                case 12:
                    handler.removeMessages(2);
                    reset();
                    preview.setImageResource(R.drawable.mini_audio_player_default_cover);
                    // After action 12 the view holds no opus, so later events and taps are ignored
                    // until setData is called again.
                    data = null;
                    break;
            }
        }
    }
}
