/*
 * Fills an order summary card from a TradeOrderDetailResponse: code, status description, actual
 * amount, the first line item's SKU, and an action widget that receives the whole response.
 * Strings are formatted through the application object from AppActivityTracker rather than through
 * the bound context. Tapping the item detail opens the order detail screen for the order code
 * bound last, because the listener, set once in the constructor, reads the ordercode field at
 * click time.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.selfwidget.OrderOperateWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * 订单状态
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_order_sate_content)
public class OrderStateViewHolder extends BaseWaterfallViewHolder {

    private TextView tv_orderStateCode;
    private TextView tv_orderStateStatus;
    private TextView tv_orderStateActualAmount;
    private OrderOperateWidget ow_orderStateAction;
    private OrderItemDetailWidget wt_orderItemDetail;
    /**
     * Written on every bind and read by the click listener, so a click before the first bind
     * passes null to getOrderDetailIntent.
     */
    private String ordercode;
    private Context context;

    public OrderStateViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        tv_orderStateCode = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.orderStateCode);
        tv_orderStateStatus = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.orderStateStatus);
        tv_orderStateActualAmount = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.orderStateActulAmount);
        ow_orderStateAction = (OrderOperateWidget) itemView.findViewById(com.beltetor.solo.host.R.id.orderStateAction);
        wt_orderItemDetail = (OrderItemDetailWidget) itemView.findViewById(com.beltetor.solo.host.R.id.orderItemDetail);
        initListener();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TradeOrderDetailResponse tradeOrderDetailResponse = (TradeOrderDetailResponse) data;
        ordercode=tradeOrderDetailResponse.getOrderCode();
        tv_orderStateCode.setText(AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.tradeOrderCode,tradeOrderDetailResponse.getOrderCode()));
        tv_orderStateStatus.setText(tradeOrderDetailResponse.getOrderStatusDes());
        // With no amount, the text view keeps whatever it showed before, from the layout or an
        // earlier bind.
        if(tradeOrderDetailResponse.getAmount()!=null) {
            tv_orderStateActualAmount.setText(AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.tradeOrderActualAmount,tradeOrderDetailResponse.getAmount().getPriceDesc()));
        }

        // Only the first item is shown; a null or empty list leaves the widget's earlier data in
        // place.
        if (CollectionUtils.isNotEmpty(tradeOrderDetailResponse.getTradeOrderItemResponseList())) {
            wt_orderItemDetail.setData(tradeOrderDetailResponse.getTradeOrderItemResponseList().get(0).getItemSkuResponse());
        }

        // Called unconditionally, unlike the two guarded updates above.
        ow_orderStateAction.setData(tradeOrderDetailResponse);
    }

    private void initListener() {
        wt_orderItemDetail.setClickable(true);
        wt_orderItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getOrderDetailIntent(context,ordercode));
            }
        });
    }
}
