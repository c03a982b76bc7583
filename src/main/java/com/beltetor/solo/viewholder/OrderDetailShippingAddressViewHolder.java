/*
 * Passes a shipping address response straight to a ShippingAddressWidget, which does all the
 * rendering; this holder only looks the widget up once and casts each bound item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId= R.layout.vh_order_detail_shipping_address)
public class OrderDetailShippingAddressViewHolder extends BaseWaterfallViewHolder {
    private ShippingAddressWidget shippingAddressWidget;
    public OrderDetailShippingAddressViewHolder(View itemView, Context context) {
        super(itemView);
        shippingAddressWidget= (ShippingAddressWidget) itemView.findViewById(com.beltetor.solo.host.R.id.shipping_address_widget);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data must be a UserShippingAddressInfoResponse; it reaches the widget with no null check
        // here.
        UserShippingAddressInfoResponse userShippingAddressInfoResponseNew= (UserShippingAddressInfoResponse) data;
        shippingAddressWidget.setData(userShippingAddressInfoResponseNew);
    }
}
