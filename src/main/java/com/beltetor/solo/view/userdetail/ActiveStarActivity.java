/*
 * A ranking-list screen that sets its centre title, sends a ranking-list view analytics event when
 * the title is set, and reports ranking sub-type 2 to its base class.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventCatalog;

/**
 * 活跃之星榜
 */
@Description(name = "【拓展】活跃之星榜")
public class ActiveStarActivity extends RankingListActivity {

    @Override
    void setTitleContent() {
        supportReturn().setCenterText("活跃之星");
        AnalyticsManager.dispatchEvent(this, EventCatalog.viewRankingList, "活跃榜", AnalyticsManager.getLegacyPath());
    }

    @Override
    protected int subRankingType() {
        return 2;
    }
}
