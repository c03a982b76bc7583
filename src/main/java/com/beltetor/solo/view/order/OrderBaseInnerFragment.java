/*
 * Lays out orders in a waterfall list fragment. Once the view is created, it sets the list
 * background and installs an empty-state footer. Its assembly worker turns each order into a 10dp
 * split line followed by an order row.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.order.view.OrderEmptyView;
import com.beltetor.solo.view.order.viewholder.AllOrderViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class OrderBaseInnerFragment extends WaterfallListFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEmptyView();
    }

    /**
     * Runs only after super.onViewCreated, so getView() and getAdapter() are called without null
     * checks.
     */
    private void initEmptyView() {
        getView().setBackgroundColor(DisplayUtils.getColorValue(R.color.color_6));
        getAdapter().setEmptyFooterView(new OrderEmptyView(getContext()));
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object itemData, ArrayList<WaterfallItem> items, int position, boolean successful, boolean isFirstPage) {
                // The position and success flags are ignored. Items that are not orders add
                // nothing, and each order adds exactly two items in spacer-then-row order.
                if (itemData instanceof TradeOrderDetailResponse) {
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                    items.add(new WaterfallItem(AllOrderViewHolder.class, itemData));
                }
            }
        };
    }
}
