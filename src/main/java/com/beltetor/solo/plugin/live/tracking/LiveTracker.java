/*
 * Lazily created singleton that sends two analytics events: a lucky-bag click, and an ad click
 * tagged with a page name chosen from the activity class of the given context.
 */
package com.beltetor.solo.plugin.live.tracking;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.plugin.live.plaza.LivingSquareActivity;

public class LiveTracker {

    private static LiveTracker instance;

    public static LiveTracker getInstance() {
        // The null check and creation happen under the outer class lock, so only one instance is
        // made; the inner block re-enters the same lock.
        synchronized (LiveTracker.class) {
            if (instance == null) {
                synchronized (LiveTracker.class) {
                    instance = new LiveTracker();
                }
            }
            return instance;
        }
    }

    public void reportLuckyBagClick(Context context) {
        AnalyticsManager.dispatchEvent(context, TrackingKeys.LuckyBagEvents.luckyBagClickEvent);
    }

    public void reportAdClick(Context context) {
        // Contexts other than the two named activities leave this null, so no ad event is sent.
        String fromPage = null;
        if (context instanceof CourseItemDetailActivity) {
            fromPage = TrackingKeys.PageSourceKeys.courseDetailPageName;
        } else if (context instanceof LivingSquareActivity) {
            fromPage = TrackingKeys.PageSourceKeys.liveSquarePageName;
        }
        if (fromPage != null) {
            AnalyticsManager.dispatchEvent(context, TrackingKeys.PageSourceKeys.adClickEvent,
                    TrackingKeys.PageSourceKeys.fromPageKey, fromPage);
        }
    }
}
