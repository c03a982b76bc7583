package com.beltetor.solo.quick_know.analytics;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;

/**
 * 秒懂讲堂埋点：入口点击、换一批、详情页的标签、推荐和订阅点击
 */
public class QuickKnowTracker {

    private static final TrackEvent clickQuickKnow = new TrackEvent("clickQuickKnow", "点击秒懂讲堂");
    private static final TrackEvent refreshQuickKnow = new TrackEvent("refreshQuickKnow", "秒懂讲堂换一批");
    private static final TrackEvent clickQuickKnowTag = new TrackEvent("clickQuickKnowTag", "秒懂讲堂片尾标签");
    private static final TrackEvent clickQuickKnowRecommend = new TrackEvent("clickQuickKnowRecommend", "秒懂讲堂片尾推荐");
    private static final TrackEvent clickQuickKnowSubscribe = new TrackEvent("clickQuickKnowSubscribe", "秒懂讲堂片尾订阅");

    private static final String TITLE_KEY = "TITLE";
    private static final String TYPE_KEY = "RECOMMEND_TYPE";

    /**
     * A lesson of the entrance was opened.
     */
    public static void track(Context context, String title) {
        AnalyticsManager.dispatchEvent(context, clickQuickKnow, TITLE_KEY, title);
    }

    public static void trackRefresh(Context context) {
        AnalyticsManager.dispatchEvent(context, refreshQuickKnow);
    }

    public static void trackTagClick(Context context) {
        AnalyticsManager.dispatchEvent(context, clickQuickKnowTag);
    }

    /**
     * type 0 is a recommended course, 1 another quick-know lesson.
     */
    public static void trackRecommendClick(Context context, String title, int type) {
        AnalyticsManager.dispatchEvent(context, clickQuickKnowRecommend, TITLE_KEY, title, TYPE_KEY, type);
    }

    public static void trackSubscribeClick(Context context) {
        AnalyticsManager.dispatchEvent(context, clickQuickKnowSubscribe);
    }
}
