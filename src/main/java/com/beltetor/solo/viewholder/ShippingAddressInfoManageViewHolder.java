/*
 * Shows one saved shipping address in a ShippingAddressWidget with its checkbox hidden. A tap
 * starts the address detail screen for the bound address with request code 114. The listener reads
 * the field set by the latest bindData, so a tap before any bind passes null.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shipping_address_info)
public class ShippingAddressInfoManageViewHolder extends BaseWaterfallViewHolder {
    private UserShippingAddressInfoResponse addressInfoResponse;
    private ShippingAddressWidget shippingAddressWidget;

    /**
     * The item view must be a ShippingAddressWidget and the context a TuoActivity, or the casts
     * throw ClassCastException.
     */
    public ShippingAddressInfoManageViewHolder(View view, final Context context) {
        super(view);

        shippingAddressWidget = (ShippingAddressWidget) view;
        shippingAddressWidget.setShowCheckBox(false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TuoActivity) context).startActivityForResult(IntentUtils.getShippingAddressDetailFromInfoIntent(context, addressInfoResponse), 114);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Stored so the listener, created once in the constructor, sends the address of the row
        // currently bound.
        addressInfoResponse = (UserShippingAddressInfoResponse) data;
        shippingAddressWidget.setData(addressInfoResponse);
        shippingAddressWidget.refresh();
    }
}
