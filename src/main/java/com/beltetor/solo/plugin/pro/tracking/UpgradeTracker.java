/*
 * Sends VIP card and permanent-upgrade analytics events through AnalyticsManager, using the events
 * and keys in TrackingConstants. The tracker keeps no state of its own, so any caller can use the
 * shared instance.
 */
package com.beltetor.solo.plugin.pro.tracking;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;

public class UpgradeTracker {

    private static UpgradeTracker instance;

    /**
     * Creates the single instance lazily under the class lock; later calls return that same
     * object.
     */
    public static UpgradeTracker getInstance() {
        synchronized (UpgradeTracker.class) {
            if (instance == null) {
                synchronized (UpgradeTracker.class) {
                    instance = new UpgradeTracker();
                }
            }

            return instance;
        }
    }


    /**
     * Logs the card click with the instrumentation value and a status, such as one of the four
     * CardKeys waiting labels.
     */
    public void logCardStatus(Context context, String instrumentation, String status) {
        AnalyticsManager.dispatchEvent(
                context,
                TrackingConstants.CardKeys.clickVipCard,
                TrackingConstants.CardKeys.INSTRUMENTATION_KEY, instrumentation,
                TrackingConstants.CardKeys.CARD_STATUS_KEY, status
        );
    }

    /**
     * The choose and cancel methods send the same price key and differ only in the event.
     */
    public void logEscalationPrice(Context context, Double price) {
        AnalyticsManager.dispatchEvent(
                context,
                TrackingConstants.EscalationKeys.escalationPerpetual,
                TrackingConstants.EscalationKeys.PRICE_ESCALATION_KEY, price
        );
    }

    public void logAbolishEscalationPrice(Context context, Double price) {
        AnalyticsManager.dispatchEvent(
                context,
                TrackingConstants.EscalationKeys.abolishEscalationPerpetual,
                TrackingConstants.EscalationKeys.PRICE_ESCALATION_KEY, price
        );
    }
}
