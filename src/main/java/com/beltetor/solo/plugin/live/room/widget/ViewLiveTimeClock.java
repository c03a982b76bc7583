/*
 * Shows a countdown to a live lesson's planned start and then the elapsed lesson time. An outside
 * caller must invoke tick once per second after bind. bind copies the times from the server
 * response, falling back to 0 or to the device clock, and fires onEnd at once if the lesson has
 * already run its planned length. tick advances its own copy of the current time instead of
 * reading a clock, and reports start, progress and end to the ClockListener.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.utils.DateUtils;

public class ViewLiveTimeClock extends AppCompatTextView implements LiveStateView.ClockListener {
    private Long startTime;
    private Long planningStartTime;
    private Long planningEndTime;
    private Long currentTime;
    private Long plannedDuration;
    private ClockListener listener;

    public ViewLiveTimeClock(Context context) {
        this(context, null);
    }

    public ViewLiveTimeClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(LiveInfoResponse liveInfoResponseVO, ClockListener listener) {
        startTime = liveInfoResponseVO.getStartTime() == null ? 0L : liveInfoResponseVO.getStartTime().getTime();
        planningStartTime = liveInfoResponseVO.getPlanningStartTime() == null ? 0L : liveInfoResponseVO.getPlanningStartTime().getTime();
        planningEndTime = liveInfoResponseVO.getPlanningEndTime() == null ? 0L : liveInfoResponseVO.getPlanningEndTime().getTime();
        currentTime = liveInfoResponseVO.getSystemTime() == null ? System.currentTimeMillis() : liveInfoResponseVO.getSystemTime().getTime();
        plannedDuration = planningEndTime - planningStartTime;
        this.listener = listener;
        // Compared in whole seconds. A startTime of 0 means there was no actual start, so a lesson
        // that has not begun never ends here.
        if (startTime != 0 && (currentTime - startTime) / 1000 >= plannedDuration / 1000 && listener != null) {
            listener.onEnd();
        }
    }

    public void tick() {
        currentTime += 1000;
        Long live_time = 0L;
        boolean beforeStart = currentTime <= planningStartTime;
        if (beforeStart) {
            live_time = planningStartTime - currentTime;
            this.setText(String.format("距离开课 %s", DateUtils.formatDuration(live_time)));
            if (listener != null) {
                listener.onTick(live_time, true);
            }
        } else {
            // With no actual start, the clock snaps to the planned start, so the first tick after
            // the countdown shows zero elapsed.
            if (startTime == 0) {
                startTime = planningStartTime;
                currentTime = planningStartTime;
            }
            // Elapsed time counts from the later of the actual start and the planned start.
            if (startTime > planningStartTime) {
                live_time = (currentTime - startTime);
            } else {
                live_time = (currentTime - planningStartTime);
            }
            if (listener != null) {
                listener.onTick(live_time, false);
            }
            this.setText(String.format("已开课 %s", DateUtils.formatDuration(live_time)));
        }
        if (listener != null) {
            if (currentTime / 1000 == planningStartTime / 1000) {
                listener.onStart();
            }
            // This is an exact equality in seconds, so onEnd fires only on the tick where elapsed
            // time reaches the planned length. For example, a plannedDuration of 3600000 ms ends
            // when live_time is anywhere from 3600000 to 3600999.
            if (!beforeStart && live_time / 1000 == plannedDuration / 1000) {
                listener.onEnd();
            }
        }
    }

    public interface ClockListener {
        void onStart();

        void onTick(Long duration, boolean beforeStart);

        void onEnd();
    }

    @Override
    public boolean isClockVisible() {
        return currentTime > planningStartTime ? true : false;
    }
}
