/*
 * Appends one page of recent-live waterfall items to the bound adapter. Each item wraps one
 * element of the shared list and, when an ads name is set, also carries that name and the
 * element's list index.
 */
package com.beltetor.solo.view.main.assembly;

import android.text.TextUtils;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.main.viewholder.RecentLiveItemViewHolder;

import java.util.HashMap;
import java.util.Map;

public class RecentLiveItemBuilder extends WaterfallItemBuilder {
    @Override
    public void loadPage() {
        // Page 1 covers indices 4 to 7 and stops early at the list end. The span is a literal 4,
        // independent of pageSize.
        for (int i = position * pageSize; i < position * pageSize + 4 && i < items.size(); i++) {
            WaterfallItem waterfallItem = createItem(i);
            adapter.appendItem(waterfallItem);
        }
    }

    @Override
    public WaterfallItem createItem(int i) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(adsName)) {
            map.put("EXTRA_ADS_NAME", adsName);
            map.put("EXTRA_ADS_POSITION", i);
        }

        return new WaterfallItem(RecentLiveItemViewHolder.class, items.get(i), map);
    }
}
