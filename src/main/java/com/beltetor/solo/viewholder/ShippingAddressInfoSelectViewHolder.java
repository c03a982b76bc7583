/*
 * Shows a shipping address as a choice in a picker list, with the widget's arrow hidden. A tap
 * returns the bound address to the calling screen with RESULT_OK under the extra key addressInfo,
 * then closes the activity.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shipping_address_info)
public class ShippingAddressInfoSelectViewHolder extends BaseWaterfallViewHolder {
    private UserShippingAddressInfoResponse addressInfoResponse;
    private ShippingAddressWidget shippingAddressWidget;

    /**
     * Expects the item view to be a ShippingAddressWidget and the context a TuoActivity.
     */
    public ShippingAddressInfoSelectViewHolder(View view, final Context context) {
        super(view);

        shippingAddressWidget = (ShippingAddressWidget) view;
        shippingAddressWidget.setShowArrow(false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuoActivity activity = (TuoActivity) context;
                Intent intent = new Intent();
                // For this putExtra to compile, the response type must be Serializable or
                // Parcelable; the extra holds whichever address bindData stored last.
                intent.putExtra("addressInfo", addressInfoResponse);
                // setResult must run before finish so that the result reaches the caller.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        addressInfoResponse = (UserShippingAddressInfoResponse) data;
        shippingAddressWidget.setData(addressInfoResponse);
        shippingAddressWidget.refresh();
    }
}
