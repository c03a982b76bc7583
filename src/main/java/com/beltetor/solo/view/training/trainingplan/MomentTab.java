package com.beltetor.solo.view.training.trainingplan;

import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.TrainingMomentItemVH;
import com.beltetor.solo.viewholder.TrainingMoreCntVH;

import java.util.ArrayList;

/**
 * 动态Tab：课程最近的训练动态，末尾一行进入该课程的全部动态
 */
public class MomentTab extends TrainingTabDataProvider {

    private Long setId;
    private String setName;

    @Override
    public void setData(TrainingActivity activity, TrainingDetailResponse detailResponse) {
        setId = detailResponse.getId();
        setName = detailResponse.getName();
        replaceData(detailResponse.getTrainingFeedBackResponseList());
    }

    @Override
    public DataAssemblyWorker getDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assemble(Object entry, ArrayList<WaterfallItem> items, boolean isLast, boolean isFirst) {
                Object data = itemOf(entry);
                if (data instanceof TrainingFeedBackResponse) {
                    items.add(new WaterfallItem(TrainingMomentItemVH.class, data));
                }
                if (isLast) {
                    // The set's moments page (training level type 1 is a set).
                    TrainMomentQuery query = new TrainMomentQuery();
                    query.queryFromSet = true;
                    query.trainingLevelType = 1;
                    query.trainingLevelTypeId = setId;
                    query.umengParams = setName;
                    items.add(new WaterfallItem(TrainingMoreCntVH.class, query));
                }
            }
        };
    }
}
