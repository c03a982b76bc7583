/*
 * Generic inner list, used by tabs without their own fragment such as video courses, that turns
 * each TrainingMiniSetResponse it assembles into a GapVH item with no data; other data types add
 * nothing.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 通用内页
 */

public class GeneralSearchSubTabGenericInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> itemsToLoad, int layoutType, boolean loadMore, boolean isEnd) {
                if (data instanceof TrainingMiniSetResponse) {
                    // On the last batch an extra GapVH is added first, so the final item yields
                    // two.
                    if (isEnd) {
                        itemsToLoad.add(new WaterfallItem(GapVH.class, null));
                    }
                    itemsToLoad.add(new WaterfallItem(GapVH.class, null));
                }
            }
        };
    }
}
