/*
 * Child list fragment for the order-state pages. Its assembly worker wraps each data object it
 * receives in a single OrderStateViewHolder item and appends it to the list being built, without
 * filtering or reordering.
 */
package com.beltetor.solo.view.order;

import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.OrderStateViewHolder;

import java.util.ArrayList;

public class OrderStateChildeFragment extends WaterfallListFragment {


    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> realData, boolean pagination, boolean isFirstPage) {
                realData.add(new WaterfallItem(OrderStateViewHolder.class, data));
            }
        };
    }

}
