/*
 * Training-talent ranking screen: sets its title, logs a view event, and selects sub-ranking type
 * 3 from its parent activity.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventCatalog;

@Description(name = "【拓展】训练达人榜")
public class TrainingTalentActivity extends RankingListActivity {


    @Override
    void setTitleContent() {
        supportReturn().setCenterText("训练达人");
        AnalyticsManager.dispatchEvent(this, EventCatalog.viewRankingList, "达人榜", AnalyticsManager.getLegacyPath());
    }

    @Override
    protected int subRankingType() {
        return 3;
    }
}
