/*
 * A static payment-method row. Neither the constructor nor bindData touches any view or uses the
 * context, so the layout shows exactly as inflated.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_pay_way)
public class OrderConfirmPayWayViewHolder extends BaseWaterfallViewHolder {
    public OrderConfirmPayWayViewHolder(View itemView, Context ctx) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
    }
}
