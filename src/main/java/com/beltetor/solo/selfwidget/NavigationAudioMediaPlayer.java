/*
 * Compact audio player view that shows one opus's cover and description and drives the shared
 * AudioMediaPlayService. setData fills the view, and when the running service holds the same opus
 * it syncs the button and progress to the global player status. The play button plays, pauses or
 * resumes according to that status, and asks for confirmation when Wi-Fi is not connected. The
 * seek bar seeks only within the cached range, and handleAudioPlayEvent updates the view from
 * player events for this opus. Handler message 2 drives progress updates and is removed whenever
 * playback stops or the user drags.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.beltetor.solo.event.NavigationToggleNeedCloseEvent;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS;
import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.library.util.StringUtils2;

import de.greenrobot.event.EventBus;

public class NavigationAudioMediaPlayer extends CommonAudioMediaPlayer {

    /**
     * Spinner shown in place of the play button while this opus is being prepared.
     */
    private ProgressBar loading;
    private EmojiconTextView desc;
    private RelativeLayout opusInfoLayout;
    private ImageView preview;

    private Dialog alertVideoDialog;
    /**
     * Mobile-network confirmation dialog, built on first need and then reused by later clicks.
     */
    private Dialog alertAudioDialog;

    @Override
    public void reset() {
        // Also hides the spinner, on top of whatever the base reset restores.
        super.reset();
        loading.setVisibility(View.GONE);
    }

    public NavigationAudioMediaPlayer(final Context context, OpusInfo opusInfo) {
        super(context);
        // data must be set before initLayout, which reads it to fill the view and to compare it
        // with the service's current opus.
        this.data = opusInfo;
        initLayout(context);
    }

    private void initLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.navigation_audio_player, this);
        loading = (ProgressBar) layout.findViewById(R.id.audioOpusLoading);
        progressBar = (SeekBar) layout.findViewById(R.id.audioProgessBar);
        playBtn = (ImageView) layout.findViewById(R.id.opusPlayBtn);
        // Selected gives the not-playing look: the playing state clears it and the paused state
        // sets it again.
        playBtn.setSelected(true);
        preview = (ImageView) layout.findViewById(R.id.opusCover);
        desc = (EmojiconTextView) layout.findViewById(R.id.audioOpusDesc);
        opusInfoLayout = (RelativeLayout) layout.findViewById(R.id.opusInfo);

        // Passing this as the callback means this view handles the handler's messages, including
        // progress message 2.
        handler = new Handler(this);
        setData((OpusInfo) data, context);
        playBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click does nothing until an opus has been set, including after an error event
                // has cleared data.
                if (data != null) {
                    // The global status applies only when the running service already holds this
                    // same opus; otherwise the click starts this opus afresh.
                    if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null &&
                            AudioMediaPlayService.getInstance() != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                        if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == PLAYER_STATUS.PLAYER_IDLE) {
                            if (DeviceUtils.isWifiConnected()) {
                                playBtn.setSelected(false);
                                // Posting defers the start until the click handler has returned.
                                post(new Runnable() {

                                    @Override
                                    public void run() {
                                        playAudio(context);
                                    }
                                });

                            } else {
                                // Off Wi-Fi, playback starts only from the dialog's confirm
                                // button.
                                if (alertAudioDialog == null) {
                                    alertAudioDialog = createAlertAudioDialog();
                                }
                                alertAudioDialog.show();
                            }

                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == PLAYER_STATUS.PLAYER_PLAYING) {
                            AudioMediaPlayService.getInstance().pause();
                        } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == PLAYER_STATUS.PLAYER_PAUSE) {
                            // Any global video is stopped before audio resumes, so the two do not
                            // play at once.
                            GlobleVideoPlayer.getInstance().stop();
                            AudioMediaPlayService.getInstance().start();
                        }
                    } else {
                        if (DeviceUtils.isWifiConnected()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        } else {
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
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (data != null) {
                    int selectProgress = seekBar.getProgress();
                    // Seeking is clamped to the cached range: a drag to 80 with 50 cached lands on
                    // 50.
                    if (selectProgress > seekBar.getSecondaryProgress()) {
                        selectProgress = seekBar.getSecondaryProgress();
                    }
                    // When the clamped value equals the current progress, no seek is made and the
                    // progress updates that were stopped at drag start are restarted.
                    if (selectProgress != progress) {
                        progress = selectProgress;
                        progressBar.setProgress(progress);
                        // totalTime is in seconds and the seek takes milliseconds: with totalTime
                        // 200 and progress 30, 200 * 30 / 100 * 1000 gives 60000.
                        long newposition = (long) Math.round(totalTime * selectProgress / 100f * 1000);
                        AudioMediaPlayService.getInstance().seekTo((int) newposition);
                    } else {
                        // 2: progress update message
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (data != null) {
                    // Stops progress updates while the user drags, so the thumb is not pulled back
                    // under the finger.
                    handler.removeMessages(2);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // When the view is built while the service is still preparing this opus, the spinner
        // replaces the play button.
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null &&
                AudioMediaPlayService.getInstance() != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())
                && com.beltetor.media.globle.GlobleAudioPlayer.currentStatus.equals(PLAYER_STATUS.PLAYER_PREPARING)) {
            playBtn.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        preview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs a non-null, non-zero opus id, but it opens the detail page by post id.
                if (data != null && data.getOpusId() != null && data.getOpusId() != 0) {
                    Intent intent = IntentUtils.redirectToPostDetail(context, data.getPostId());
                    // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Asks the navigation to close once the detail page is opening.
                    EventBus.getDefault().post(new NavigationToggleNeedCloseEvent());
                }
            }
        });
        // The empty listener makes the layout clickable, so taps on it are consumed here and do
        // nothing.
        opusInfoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setData(PostsContentResponse resp, final Context context) {
        // Converts the post to an OpusInfo and shares the same path as the OpusInfo overload.
        setData(PostConvertUtil.convertPostInfoContents2OpusInfo(resp), context);
    }

    public void setData(OpusInfo opusInfo, final Context context) {
        this.data = opusInfo;
        // With null data showCover does nothing, so the previous cover image stays.
        showCover();
        if (data == null) {
            desc.setText("首先，你要选一首歌~");
        } else {
            // The description goes through AtTextParser first, and fallback text is shown when the
            // result is empty.
            String descStr = AtTextParser.removeAtUserString(data.getOpusId(), data.getOpusDesc());
            if (StringUtils2.isNotEmpty(descStr)) {
                desc.setText(descStr);
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(VISIBLE);
                desc.setText("暂无描述~");
            }
            // The view is synced only when the service holds this same opus; other statuses leave
            // the button as it was.
            if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null &&
                    AudioMediaPlayService.getInstance() != null && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == PLAYER_STATUS.PLAYER_PLAYING) {
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                } else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == PLAYER_STATUS.PLAYER_PAUSE) {
                    playBtn.setSelected(true);
                    getTotalTime();
                    // Rounds milliseconds up to whole seconds: 61500 ms gives 62, and with
                    // totalTime 200 the progress is round(31.0) = 31.
                    currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                    // Skips the division when the total time is still unknown (zero), so progress
                    // keeps its old value.
                    if (totalTime != 0) {
                        progress = Math.round(100f * currentPostion / totalTime);
                    }
                    updateProgress();
                }
            }
        }
    }

    /**
     * Uses the opus cover when a path is given, otherwise the default audio drawable; with no opus
     * it does nothing.
     */
    public void showCover() {
        if (data != null) {
            if (StringUtils2.isNotEmpty(data.getCoverPath())) {
                PicassoImageUtil.displayImage(getContext(), preview, data.getCoverPath(), "?imageView2/1/w/100");
            } else {
                PicassoImageUtil.displayImage(getContext(), preview, R.drawable.audio_default);
            }
        }
    }

    /**
     * Confirming gives the button its playing look, queues playAudio and closes the dialog; cancel
     * only closes it.
     */
    public AlertDialog createAlertVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,继续播放吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                playBtn.setSelected(false);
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
     * Unlike the video dialog, confirming here leaves the button's selected state for later player
     * events to set.
     */
    public AlertDialog createAlertAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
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

    @SuppressWarnings("unused")
    public void handleAudioPlayEvent(AudioPlayEvent audioPlayEvent) {
        // Events for other opuses are ignored, as are all events once data is null.
        if (data != null && data.getOpusId().equals(audioPlayEvent.getOpusInfo().getOpusId())) {
            switch (audioPlayEvent.getPlayerAction()) {
                // Playing: playing look, seek bar enabled and progress refresh started.
                case 9: // playing
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                    break;
                // Paused: play look, and progress updates are stopped.
                case 10: // paused
                    playBtn.setSelected(true);
                    handler.removeMessages(2);
                    break;
                // Loading: the spinner replaces the play button until code 4 swaps them back.
                case 11: // loading
                    playBtn.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    break;
                // Code 2 refreshes progress and passed time.
                case 2:
                    getProgressAndPassedTime();
                    break;
                case 8: // cache progress
                    // The cached amount sets the secondary progress, which caps how far
                    // onStopTrackingTouch lets the user seek.
                    progressBar.setSecondaryProgress(audioPlayEvent.getCacheProgress());
                    break;
                // Code 3 stops progress updates and resets the view.
                case 3:
                    handler.removeMessages(2);
                    reset();
                    break;
                case 12: // error, drop current opus
                    handler.removeMessages(2);
                    reset();
                    preview.setImageResource(R.drawable.navigation_audio_player_default_opus_cover);
                    // Dropping data makes later clicks and events for this view do nothing until
                    // setData is called again.
                    data = null;
                    break;
                // Code 4 restores the play button, hides the spinner and resets.
                case 4:
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    reset();
                    break;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so touches that reach this view are consumed and the parent is told
        // not to intercept them.
        super.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Called on every touch before dispatch, so a scrolling parent cannot take over a seek-bar
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
