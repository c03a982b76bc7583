/*
 * Keeps one process-wide running total of play time in milliseconds. It compares that total, in
 * whole seconds, with the reminder time configured in ServiceConfig.
 */
package com.beltetor.solo.plugin.pgc;

import com.beltetor.solo.dto.ServiceConfig;

//累计播放时长，并判断是否超过配置的提醒时间
public class PlayTimeTracker {
    private long elapsedMillis = 0;

    private PlayTimeTracker() {
    }

    public static final PlayTimeTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addElapsed(long duration) {
        elapsedMillis += duration;
    }

    public void reset() {
        this.elapsedMillis = 0;
    }

    public boolean isReminderDue() {
        // Integer division truncates and the test is strict. With a configured 60, 60999 ms gives
        // 60 and is not due, while 61000 ms gives 61 and is.
        return elapsedMillis / 1000 > ServiceConfig.getInstance().getReminded_time().intValue();
    }

    /**
     * The holder class loads on the first getInstance call, which creates the instance lazily.
     */
    private static class SingletonHolder {
        public static PlayTimeTracker INSTANCE = new PlayTimeTracker();
    }
}
