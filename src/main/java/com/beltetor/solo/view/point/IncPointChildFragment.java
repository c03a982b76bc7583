/*
 * Waterfall list fragment for point mission records: its data-assembly worker turns each received
 * object into one WaterfallItem rendered by IncPointMissionViewHolder.
 */
package com.beltetor.solo.view.point;

import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.IncPointMissionViewHolder;

import java.util.ArrayList;

@Description(name = "【我的资产】积分明细")
public class IncPointChildFragment extends WaterfallListFragment {
    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object o, ArrayList<WaterfallItem> itemList, boolean hasMorePages, boolean isAppend) {
                itemList.add(new WaterfallItem(IncPointMissionViewHolder.class, o));
            }
        };
    }
}
