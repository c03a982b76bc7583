/*
 * Turns a TrainingCompleteInfoResponse into list rows: one summary row, one row per recommended
 * post, and a closing spacer. Any other data type adds nothing.
 */
package com.beltetor.solo.plugin.pgc.complete;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.message.PostRecommendedVH;

import java.util.ArrayList;

public class TrainingCompleteInnerFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isFirst, boolean isFromCache) {
                if (data instanceof TrainingCompleteInfoResponse) {
                    items.add(new WaterfallItem(TrainingCompleteViewHolder.class, data));
                    TrainingCompleteInfoResponse response = (TrainingCompleteInfoResponse)data;
                    // A null recommendation list only skips the middle rows; for example, 3
                    // recommendations give 5 rows, and none give 2.
                    if (response.getRecommendResponseList() != null) {
                        for (int i = 0; i < response.getRecommendResponseList().size(); i++) {
                            items.add(new WaterfallItem(PostRecommendedVH.class, response.getRecommendResponseList().get(i)));
                        }
                    }
                    // A 20dp split line in the dark background colour always ends the list.
                    items.add(new WaterfallItem(SplitLineViewHolder.class,
                                                new SplitLineViewHolder.Config(DisplayUtils.dp2px(20.0F), R.color.darkish_bg)));
                }
            }
        };
    }
}
