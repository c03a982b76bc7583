/*
 * Fragment listing the training plans under one category. Its assembly worker wraps every incoming
 * item, unchanged, in one WaterfallItem bound to TrainingSetViewHolder, so each input gives
 * exactly one row whatever its isFirst or isLast position.
 */
package com.beltetor.solo.view.training;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.TrainingSetViewHolder;

import java.util.ArrayList;

/**
 * 训练计划 分类下的计划列表页面
 */

public class TrainingCategorySetsFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {

        return new SimpleDataAssemblyWorker() {

            @Override
            public void assembly(Object input, ArrayList<WaterfallItem> outpus, boolean isLast, boolean isFirst) {

                outpus.add(new WaterfallItem(TrainingSetViewHolder.class, input));

            }
        };
    }
}
