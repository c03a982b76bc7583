/*
 * Acts as the base for audio player widgets that play a draft through the audio play service and
 * show its progress. playAudio stops the global video player, resets the service if it is idle,
 * and starts it with the draft. Progress is then polled by a message with what 2 every 200 ms.
 * Each poll reads the service position, turns it into a percentage of the total time, and
 * schedules the next poll. Polling stops once the service is no longer running or is playing a
 * different opus.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.beltetor.media.globle.Draft;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.BaseComponentUtils;

public abstract class CommonAudioMediaPlayer extends RelativeLayout implements Handler.Callback {
    /**
     * Polling posts to this handler, so it must be set before the first poll.
     */
    protected Handler handler;

    protected int progress = 0;
    /**
     * Both values are in whole seconds.
     */
    protected long totalTime = 0;
    protected long passedTime = 0;
    protected int currentPostion = 0;

    protected ImageView playBtn;
    protected SeekBar progressBar;

    protected Draft data;

    public CommonAudioMediaPlayer(Context context) {
        super(context);
    }

    public void reset() {
        currentPostion = 0;
        progress = 0;
        // The play button is left in its selected state, and seeking is disabled until a subclass
        // enables it again.
        playBtn.setSelected(true);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setEnabled(false);

        totalTime = 0;
        playBtn.setVisibility(View.VISIBLE);
    }

    protected void playAudio(Context context) {
        // 停止播放器

        GlobleVideoPlayer.getInstance().stopNoCallback();

        // 播放播放器
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && AudioMediaPlayService.getInstance() != null) {
            // The service is reset only when it is not buffering; a buffering service is left
            // alone, and the new start intent is sent either way.
            if (!AudioMediaPlayService.getInstance().isBuffering()) {//准备好了
                AudioMediaPlayService.getInstance().reset();
            }
        }
        Intent intent = BaseComponentUtils.generateAudioMediaPlayServiceIntent(data);
        context.startService(intent);
    }

    /**
     * Turns seconds into mm:ss, for example 125 into "02:05". Minutes are not capped, so 6000
     * gives "100:00", and zero or negative input gives "00:00".
     */
    protected String parseNum(long time) {
        if (time <= 0) {
            return "00:00";
        }

        StringBuilder sb = new StringBuilder();
        int min = (int) (time / 60);
        int sec = (int) (time - min * 60);
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        sb.append(":");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        return sb.toString();
    }

    protected void getTotalTime() {
        // A duration stored on the draft, in milliseconds, takes precedence over the service. If
        // the draft has a time of 0, the service is not asked and totalTime keeps its previous
        // value.
        if (data != null && data.getTime() != null) {
            int time = data.getTime().intValue() / 1000;
            if (time > 0) {
                totalTime = time;
            }
        } else if (AudioMediaPlayService.getInstance() != null) {
            int time = AudioMediaPlayService.getInstance().getDuration() / 1000;
            if (time > 0) {
                totalTime = time;
            }
        }
    }

    protected void updateProgress() {
        progressBar.setProgress(progress);
    }

    protected void getProgressAndPassedTime() {
        getTotalTime();

        currentPostion = AudioMediaPlayService.getInstance().getCurrentPosition() / 1000;

        passedTime = currentPostion;
        if (totalTime != 0) {
            // For example, 45 s played of 180 s gives 25. When totalTime is 0, the division is
            // skipped and progress keeps its previous value.
            progress = Math.round(currentPostion * 100.0F / totalTime);
        }

        updateProgress();
        // Each poll schedules the next one, so the loop runs until handleMessage stops calling
        // back into this method.
        handler.sendEmptyMessageDelayed(2, 200);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            if (BaseComponentUtils.isServiceStarted(getContext(), BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)) {
                // Progress is tracked only while the service is playing this widget's draft;
                // otherwise no new poll is scheduled.
                if (data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
                    getProgressAndPassedTime();
                }
            }
        }

        // Every message is reported as handled, including those with other what values.
        return true;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public Draft getData() {
        return data;
    }
}
