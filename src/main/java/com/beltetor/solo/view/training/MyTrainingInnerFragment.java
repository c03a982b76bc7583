/*
 * Turns each response handed to the list into rows. A UserTrainingResponse becomes the user-info
 * header row followed by one row per user set. Any other object becomes a single set row whose
 * view holder depends on login state.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.MyTrainingInfoHeaderViewHolder;
import com.beltetor.solo.viewholder.MyTrainingInfoSetViewHolder;
import com.beltetor.solo.viewholder.TrainingSetViewHolder;

import java.util.ArrayList;

public class MyTrainingInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object resp, ArrayList<WaterfallItem> outputs, boolean hasNewAdd, boolean isCache) {
                //我的训练头header
                if (resp instanceof UserTrainingResponse) {
                    // The header row always comes first, even when the user has no sets.
                    outputs.add(new WaterfallItem(MyTrainingInfoHeaderViewHolder.class, resp));
                    ArrayList<TrainingMiniSetResponse> userSets = ((UserTrainingResponse) resp).getUserSets();
                    if (CollectionUtils.isNotEmpty(userSets)) {
                        for (int i = 0; i < userSets.size(); i++) {
                            outputs.add(new WaterfallItem(MyTrainingInfoSetViewHolder.class, userSets.get(i)));
                        }
                    }
                } else {
                    // Login state is read when the rows are assembled, not when the request was
                    // made.
                    if (TuoApplication.instance.isLoggedIn()) {
                        outputs.add(new WaterfallItem(MyTrainingInfoSetViewHolder.class, resp));
                    } else {
                        ((TrainingMiniSetResponse) resp).setIsRecommend(true);
                        outputs.add(new WaterfallItem(TrainingSetViewHolder.class, resp));
                    }
                }
            }
        };
    }
}
