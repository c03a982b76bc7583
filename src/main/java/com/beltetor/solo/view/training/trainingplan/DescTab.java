package com.beltetor.solo.view.training.trainingplan;

import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.TrainingDescWholeVH;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 介绍Tab：课程的说明、周期、难度与训练目标
 */
public class DescTab extends TrainingTabDataProvider {

    @Override
    public void setData(TrainingActivity activity, TrainingDetailResponse detailResponse) {
        replaceData(Collections.singletonList(detailResponse));
    }

    @Override
    public DataAssemblyWorker getDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assemble(Object entry, ArrayList<WaterfallItem> items, boolean isLast, boolean isFirst) {
                Object data = itemOf(entry);
                if (data instanceof TrainingDetailResponse) {
                    items.add(new WaterfallItem(TrainingDescWholeVH.class, data));
                }
            }
        };
    }
}
