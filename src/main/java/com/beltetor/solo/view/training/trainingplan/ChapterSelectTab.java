package com.beltetor.solo.view.training.trainingplan;

import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.TrainingChapterCntItemVH;

import java.util.ArrayList;

/**
 * 章节Tab：课程的全部章节
 */
public class ChapterSelectTab extends TrainingTabDataProvider {

    @Override
    public void setData(TrainingActivity activity, TrainingDetailResponse detailResponse) {
        replaceData(detailResponse.getChapterInfos());
    }

    @Override
    public DataAssemblyWorker getDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assemble(Object entry, ArrayList<WaterfallItem> items, boolean isLast, boolean isFirst) {
                Object data = itemOf(entry);
                if (data instanceof TrainingChapterResponse) {
                    items.add(new WaterfallItem(TrainingChapterCntItemVH.class, data));
                }
            }
        };
    }
}
