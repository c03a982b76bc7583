/*
 * A row with a switch for paying part of an order with points. Each check change posts a
 * ReCalcPriceEvent with the new switch state. bindData reflects the VO's deduction flag into the
 * switch, and shows the row with the point count and deduction amount only when there are points
 * to deduct.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.order.OrderConfirmInnerFragment;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_use_point)
public class OrderConfirmUsePointViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_order_confirm_point_label;
    private SwitchButton sw_order_confirm_use_point;
    private RelativeLayout rl_order_confirm_use_point_container;

    public OrderConfirmUsePointViewHolder(View itemView, final Context ctx) {
        super(itemView);
        tv_order_confirm_point_label = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_order_confirm_point_label);
        sw_order_confirm_use_point = (SwitchButton) itemView.findViewById(com.beltetor.solo.host.R.id.sw_order_confirm_use_point);
        rl_order_confirm_use_point_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_order_confirm_use_point_container);
        // The event sets only the deduction flag, not a quantity.
        sw_order_confirm_use_point.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ReCalcPriceEvent reCalcPriceEvent = new ReCalcPriceEvent();
                reCalcPriceEvent.isUsePointDeduction = checked;
                EventBusUtils.post(reCalcPriceEvent);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        OrderConfirmInnerFragment.VO dataVO = (OrderConfirmInnerFragment.VO) data;
        // The switch is set before the visibility check, so even a hidden row matches the VO's
        // flag.
        sw_order_confirm_use_point.setChecked(dataVO.isUsePointDeduction);
        // For example, null or 0 points hides the row, while 200 shows a label with 200 and the
        // deduction amount's price description.
        if (dataVO.deductionPoints != null && dataVO.deductionPoints > 0) {
            rl_order_confirm_use_point_container.setVisibility(View.VISIBLE);
            sw_order_confirm_use_point.setChecked(dataVO.isUsePointDeduction);
            // pointsDeductionAmount is read unchecked, so it must be present whenever
            // deductionPoints is positive.
            tv_order_confirm_point_label.setText(String.format("可用%d积分抵扣%s", dataVO.deductionPoints, dataVO.pointsDeductionAmount.getPriceDesc()));
        } else {
            rl_order_confirm_use_point_container.setVisibility(View.GONE);
        }

    }
}
