/*
 * Shows one SKU on the order confirmation screen, with a quantity counter and an optional
 * per-person purchase limit. The counter is set to intercept changes. Its before-change listener
 * posts a ReCalcPriceEvent carrying the requested quantity on the event bus, and nothing else in
 * this holder reacts to the change.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.selfwidget.TuoOrderItemCounter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_item_detail)
public class OrderConfirmItemDetailViewHolder extends BaseWaterfallViewHolder {
    private OrderItemDetailWidget itemDetailWidget;
    private TuoOrderItemCounter itemCounter;
    private Context context;
    private TextView tv_promotion_max_buy;
    private ItemSkuResponse data;

    public OrderConfirmItemDetailViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.context = ctx;
        itemDetailWidget = (OrderItemDetailWidget) itemView.findViewById(com.beltetor.solo.host.R.id.widget_order_item_detail);
        itemCounter = (TuoOrderItemCounter) itemView.findViewById(com.beltetor.solo.host.R.id.widget_order_confirm_item_counter);
        tv_promotion_max_buy = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_promotion_max_buy);
        itemCounter.setInterceptOnChange(true);
        itemCounter.setBeforeChangeListener(new TuoOrderItemCounter.BeforeChangeListener() {
            @Override
            public void beforeChange(int quantity) {
                ReCalcPriceEvent reCalcPriceEvent = new ReCalcPriceEvent();
                reCalcPriceEvent.quantity = quantity;
                EventBusUtils.post(reCalcPriceEvent);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // The cast is unchecked, so the item must be an ItemSkuResponse.
        this.data = (ItemSkuResponse) data;
        itemDetailWidget.setData(this.data);
        // The counter is reinitialised on every bind from the inventory, a fixed 1 and the SKU's
        // quantity.
        itemCounter.initValue(this.data.getInventory(), 1, this.data.getQuantity());
        // The limit label is hidden when no max number is present, so a recycled row never keeps
        // an earlier limit.
        if (this.data.getMaxNum() != null) {
            tv_promotion_max_buy.setText(String.format("(每人限购%d件)", this.data.getMaxNum()));
            tv_promotion_max_buy.setVisibility(View.VISIBLE);
        } else {
            tv_promotion_max_buy.setVisibility(View.GONE);
        }

    }


}
