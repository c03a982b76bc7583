package com.beltetor.solo.analyze.page_time;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;

/**
 * Measures how long a page is in the foreground: from start or resume until pause, summed over
 * the page's life.
 */
public class PageAnalyzer {

    /**
     * 页面在某个业务对象（课程、帖子、曲谱……）上的停留时长
     */
    public static final TrackEvent PAGE_STAY_EVENT = new TrackEvent("e_page_stay", "页面停留时长");

    /**
     * reportTime(bizId, bizType) 使用的时长范围：10 秒到 1 小时
     */
    private static final long DEFAULT_MIN_STAY = 10000L;
    private static final long DEFAULT_MAX_STAY = 60 * 60 * 1000L;

    private final String pageName;
    private final Context context;
    private long totalTime;
    private long visibleSince = -1;

    public PageAnalyzer(Activity activity) {
        this.pageName = activity.getClass().getSimpleName();
        this.context = activity.getApplicationContext();
    }

    public String getPageName() {
        return pageName;
    }

    public void start() {
        totalTime = 0;
        visibleSince = SystemClock.elapsedRealtime();
    }

    public void resume() {
        if (visibleSince < 0) {
            visibleSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (visibleSince >= 0) {
            totalTime += SystemClock.elapsedRealtime() - visibleSince;
            visibleSince = -1;
        }
    }

    /**
     * Milliseconds in the foreground so far, including the current visible stretch.
     */
    public long getTotalTime() {
        long running = visibleSince >= 0 ? SystemClock.elapsedRealtime() - visibleSince : 0;
        return totalTime + running;
    }

    /**
     * 上报在业务对象上的停留时长（毫秒）：短于 minStay 的不报，长于 maxStay 的按 maxStay 报。
     */
    public void reportStayTime(long bizId, long bizType, long minStay, long maxStay) {
        long stay = getTotalTime();
        if (stay < minStay) {
            return;
        }
        if (stay > maxStay) {
            stay = maxStay;
        }
        AnalyticsManager.dispatchEvent(context, PAGE_STAY_EVENT, "页面", pageName, "业务ID", bizId, "业务类型", bizType, "停留时长", stay);
    }

    public void recordPageStay(long bizId, long bizType, long minStay, long maxStay) {
        reportStayTime(bizId, bizType, minStay, maxStay);
    }

    public void recordStayDuration(long bizId, long bizType, long minStay, long maxStay) {
        reportStayTime(bizId, bizType, minStay, maxStay);
    }

    public void trackStay(long bizId, long bizType, long minStay, long maxStay) {
        reportStayTime(bizId, bizType, minStay, maxStay);
    }

    public void reportTime(long bizId, long bizType, long minStay, long maxStay) {
        reportStayTime(bizId, bizType, minStay, maxStay);
    }

    public void reportTime(long bizId, long bizType) {
        reportStayTime(bizId, bizType, DEFAULT_MIN_STAY, DEFAULT_MAX_STAY);
    }
}
