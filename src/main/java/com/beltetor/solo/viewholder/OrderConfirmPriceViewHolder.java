/*
 * Renders the order's price summary from the fragment's VO. The items total and the logistics fee
 * are always written. Each of the three discounts (item promotion, order promotion and points
 * deduction) has its own row. A row is shown, with a minus before the amount, only when that
 * amount exists and is non-zero; otherwise it is hidden.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.order.OrderConfirmInnerFragment;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_price)
public class OrderConfirmPriceViewHolder extends BaseWaterfallViewHolder {
    /**
     * The last bound VO, read only inside bindData.
     */
    private OrderConfirmInnerFragment.VO data;

    private TextView tv_total_price;
    private TextView tv_item_promotion_price;
    private TextView tv_order_promotion_price;
    private TextView tv_logisitcs_price;
    private TextView tv_in_point_promotion_price;
    private RelativeLayout rl_in_point_promotion_container;
    private RelativeLayout rl_order_promotion_container;
    private RelativeLayout rl_item_promotion_container;


    /**
     * The context argument is unused.
     */
    public OrderConfirmPriceViewHolder(View itemView, Context ctx) {
        super(itemView);
        tv_total_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_total_price);
        tv_item_promotion_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_promotion_price);
        tv_order_promotion_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_order_promotion_price);
        tv_logisitcs_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_logisitcs_price);
        tv_in_point_promotion_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_in_point_promotion_price);
        rl_in_point_promotion_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_in_point_promotion_container);
        rl_item_promotion_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_item_promotion_container);
        rl_order_promotion_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_order_promotion_container);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        this.data = (OrderConfirmInnerFragment.VO) data;
        tv_total_price.setText(this.data.orderItemsAmount.getPriceDesc());

        // The zero test uses the double value, so 0.00 hides the row. A value of 5 shows the row
        // with "-" before its price description.
        if (this.data.itemPromotionTotalAmount != null && this.data.itemPromotionTotalAmount.getValue().doubleValue() != 0) {
            rl_item_promotion_container.setVisibility(View.VISIBLE);
            tv_item_promotion_price.setText("-" + this.data.itemPromotionTotalAmount.getPriceDesc());
        } else {
            rl_item_promotion_container.setVisibility(View.GONE);
        }

        // The same rule is applied to order-level discounts.
        if (this.data.orderPromotionTotalAmount != null
                && this.data.orderPromotionTotalAmount.getValue().doubleValue() != 0) {
            rl_order_promotion_container.setVisibility(View.VISIBLE);
            tv_order_promotion_price.setText("-" + this.data.orderPromotionTotalAmount.getPriceDesc());
        } else {
            rl_order_promotion_container.setVisibility(View.GONE);
        }

        // The points row also needs point deduction to be enabled, so a non-zero deduction stays
        // hidden while the switch is off.
        if (this.data.isUsePointDeduction && this.data.pointsDeductionAmount != null
                && this.data.pointsDeductionAmount.getValue().doubleValue() != 0) {
            rl_in_point_promotion_container.setVisibility(View.VISIBLE);
            tv_in_point_promotion_price.setText("-" + this.data.pointsDeductionAmount.getPriceDesc());
        } else {
            rl_in_point_promotion_container.setVisibility(View.GONE);
        }
        // The total and the logistics fee are read without null checks, so the VO must always
        // carry both.
        tv_logisitcs_price.setText(this.data.logisticsFee.getPriceDesc());
    }
}
