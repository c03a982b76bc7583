/*
 * Waterfall list for the live square in which every data object becomes one LiveSquareViewHolder
 * item, in the order given. The position and head/tail flags passed to the worker are not used, so
 * no headers, footers or separators are added here.
 */
package com.beltetor.solo.view.forum;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.LiveSquareViewHolder;

import java.util.ArrayList;

public class EnterLiveSquareFragment extends WaterfallListFragment{

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> waterfallList, int position, boolean head, boolean tail) {
                waterfallList.add(new WaterfallItem(LiveSquareViewHolder.class, data));
            }
        };
    }
}
