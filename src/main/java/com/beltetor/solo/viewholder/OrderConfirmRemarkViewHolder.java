/*
 * An order remark row with a text input, where tapping the official phone label places a call
 * through IntentUtils. bindData is empty, so this holder never fills the input from an item or
 * reads its text.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_remark)
public class OrderConfirmRemarkViewHolder extends BaseWaterfallViewHolder {

    private TuoEditText et_remark_input;
    private TextView tv_offical_phone;

    /**
     * The phone click uses the final context captured here.
     */
    public OrderConfirmRemarkViewHolder(View itemView, final Context ctx) {
        super(itemView);
        et_remark_input = (TuoEditText) itemView.findViewById(com.beltetor.solo.host.R.id.et_remark_input);
        tv_offical_phone = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_offical_phone);
        //设置官方电话的事件
        tv_offical_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.callOfficialPhone(ctx);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {

    }
}
