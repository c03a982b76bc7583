/*
 * Analytics events and parameter keys used by UpgradeTracker. CardKeys pairs the VIP card click
 * event with its instrumentation and status keys, plus four waiting-stage status labels.
 * EscalationKeys holds the choose and cancel permanent-upgrade events and their price key.
 */
package com.beltetor.solo.plugin.pro.tracking;

import com.beltetor.library.analytics.TrackEvent;

public interface TrackingConstants {
    interface CardKeys {
        String INSTRUMENTATION_KEY = "INSTRUMENTATION";
        String CARD_STATUS_KEY = "CARD_STATUS";

        String waitingForTest = "等待测试";
        String waitingForPlanning = "等待制定计划";
        String waitingForPurchase = "等待购买";
        String waitingForClass = "等待上课";

        TrackEvent clickVipCard = new TrackEvent("CLICK_VIPCARD", "【VIP】点击落地页VIP卡片");

    }

    interface EscalationKeys {
        String PRICE_ESCALATION_KEY = "PRICE_ESCALATION_PERPETUAL";
        TrackEvent escalationPerpetual = new TrackEvent("VIP_ESCALATION_PERPETUAL", "【VIP】选择升级永久");
        TrackEvent abolishEscalationPerpetual = new TrackEvent("VIP_ABOLISH_ESCALATION_PERPETUAL", "【VIP】取消升级永久 ");
    }
}
