/*
 * Measures wall-clock time since start(); before any start() call, the elapsed value equals the
 * current epoch milliseconds.
 */
package com.beltetor.solo.plugin.pro.course_detail.timer;

public class StudyTimer {
    private long startTime;//开始的时间

    public void start() {
        startTime = System.currentTimeMillis();
    }

    //获取从开始到现在的时长
    public long getElapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }
}
