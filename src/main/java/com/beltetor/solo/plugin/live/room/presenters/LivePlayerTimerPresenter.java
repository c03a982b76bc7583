/*
 * Drives chat replay from a one-second clock that follows the media player. Each tick while not
 * paused advances playTime by 1000 and asks the ChatMessageLoader to pass every message due by
 * then to the handler. Player callbacks start, stop, pause, resume, replay and seek the clock.
 * Ticks and seeks lock on this presenter, so a seek never interleaves with a dispatch.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.content.Context;
import android.os.Handler;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.plugin.live.room.adapters.LiveRoomMsgAdapter;
import com.beltetor.solo.plugin.live.room.util.ChatMessageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按播放进度分发聊天消息的计时器
 */
public class LivePlayerTimerPresenter extends BasePresenter implements PlayerListener {

    private Handler handler;
    private Timer timer;
    private long playTime = 0;
    private ChatMessageLoader timeCounter;
    private LiveRoomMsgAdapter msgAdapter;
    private boolean paused = false;


    /**
     * @param context   上下文
     * @param courseId  课程ID
     * @param loadQueue 加载消息
     * @param handler   回调
     * @param chatAdapter 依赖视图adapter
     * @param isOnline 是否是在线状态
     */
    public LivePlayerTimerPresenter(Context context, long courseId, ArrayList<LiveChatMsgResponse> loadQueue, Handler handler, LiveRoomMsgAdapter chatAdapter, boolean isOnline) {
        this.handler = handler;
        this.msgAdapter = chatAdapter;
        // This timer is not scheduled; startTimer cancels it and makes a new one.
        timer = new Timer();
        timeCounter = new ChatMessageLoader(context, courseId, loadQueue, isOnline);
    }

    /**
     * 开始时间轴
     */
    public void startTimer() {
        // Cancelling first keeps a single ticking task even if start is called twice.
        stopTimer();
        timer = new Timer();
        // The first tick runs at once, so playTime is 1000 right after start and 2000 one second
        // later.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 视频进度每次加1秒,如果paused为true,停止转移消息.
                synchronized (LivePlayerTimerPresenter.this) {
                    if (!paused) {
                        playTime = playTime + 1000;
                        // 总的时间轴
                        timeCounter.dispatchDueMessages(playTime, handler);
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * 结束时间轴
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 暂停时间轴
     */
    public void pauseTimer() {
        paused = true;
    }

    /**
     * 恢复时间轴
     */
    public void resumeTimer() {
        paused = false;
    }

    /**
     * 跳转到指定的播放时间
     *
     * @param pos 按钮拖动的时间点
     */
    public void seekTime(long pos) {
        // The loader is reset to the same position as playTime, so later ticks dispatch from
        // there.
        synchronized (this) {
            playTime = pos;
            timeCounter.resetTo(pos);
        }
    }

    @Override
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // A tick that has not yet checked the flag then skips its dispatch.
        paused = true;
        handler = null;
    }


    @Override
    public void onPlayerStart() {
        startTimer();
        EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.onPlayerStart));
    }

    @Override
    public void onPlayerStop() {
        stopTimer();
    }

    @Override
    public void onPlayerStopByAccident() {
        stopTimer();
    }

    @Override
    public void onPlayerLoading() {
    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayerResume() {
        resumeTimer();
    }

    @Override
    public void onPlayerPause() {
        pauseTimer();
    }

    @Override
    public void onPlayerReplay() {
        // Counting restarts from zero, and startTimer cancels the old task first.
        playTime = 0;
        startTimer();
    }

    @Override
    public void onPlayerSeekTo(long pos) {
        // Shown messages are cleared before the seek so the list holds only messages dispatched
        // from the new position.
        msgAdapter.clearMessages();
        msgAdapter.notifyDataSetChanged();
        seekTime(pos);
    }

    @Override
    public void onPlayerError(String error) {

    }
}
