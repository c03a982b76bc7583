/*
 * Holds a list row whose only behaviour is a click handler on the phone text view, which hands the
 * constructor's context to IntentUtils.callOfficialPhone; binding does nothing, so the row shows
 * whatever its layout defines.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId= R.layout.vh_order_detail_contact)
public class OrderDetailContactViewHolder extends BaseWaterfallViewHolder {
    public OrderDetailContactViewHolder(View itemView, final Context ctx) {
        super(itemView);
        TextView tv_offical_phone = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_offical_phone);
        tv_offical_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.callOfficialPhone(ctx);
            }
        });
    }

    /**
     * Left empty on purpose: position and data are ignored.
     */
    @Override
    public void bindData(int position, Object data, Context context) {

    }

}
