package com.beltetor.solo.analyze.page_time;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Measures how long a page is in the foreground: from start or resume until pause, summed over
 * the page's life.
 */
public class PageAnalyzer {

    private final String pageName;
    private long totalTime;
    private long visibleSince = -1;

    public PageAnalyzer(Activity activity) {
        this.pageName = activity.getClass().getSimpleName();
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
}
