/*
 * Holds the analytics keys, page names and event definitions read by LiveTracker; interface fields
 * are implicitly public static final.
 */
package com.beltetor.solo.plugin.live.tracking;

import com.beltetor.library.analytics.TrackEvent;

public interface TrackingKeys {

    interface PageSourceKeys {
        /**
         * Key paired with one of the page names below in the ad-click event.
         */
        String fromPageKey = "FROM_PAGE";

        String liveSquarePageName = "直播广场";

        String courseDetailPageName = "课程详情页";

        TrackEvent adClickEvent = new TrackEvent("e_click_ad_dialog", "点击浮层广告");
    }

    interface LuckyBagEvents {
        TrackEvent luckyBagClickEvent = new TrackEvent("e_click_lucky_bag", "直播教学_点击福袋");
    }
}
