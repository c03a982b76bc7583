/*
 * Turns each PostWaterfallResponse handed to the assembler into one row drawn by
 * DiscoveryPostRecommendedVH. The page number and first-page/end flags do not affect assembly.
 */
package com.beltetor.solo.view.training.courseupdate;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;

import java.util.ArrayList;

public class TrainingCourseUpdateInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object o, ArrayList<WaterfallItem> displayItems, int currentPageNo, boolean isFirstPage, boolean isEnd) {
                // Objects of any other type are skipped, adding no row and avoiding a failed cast.
                if (o instanceof PostWaterfallResponse) {
                    WaterfallItem postItem = new WaterfallItem(DiscoveryPostRecommendedVH.class, (PostWaterfallResponse) o);
                    displayItems.add(postItem);
                }
            }
        };
    }
}
