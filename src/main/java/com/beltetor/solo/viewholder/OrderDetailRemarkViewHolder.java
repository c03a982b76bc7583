/*
 * Shows a plain remark string in a single text view, replacing the text on every bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId= R.layout.vh_order_detail_remark)
public class OrderDetailRemarkViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_remark;
    public OrderDetailRemarkViewHolder(View itemView, Context context) {
        super(itemView);
        tv_remark= (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_remark);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data item must be a String or null; any other type fails the cast with
        // ClassCastException.
        String remark= (String) data;
        tv_remark.setText(remark);
    }
}
