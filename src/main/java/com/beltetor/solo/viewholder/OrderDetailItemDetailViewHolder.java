/*
 * Fills an order-detail row with the first ordered item, the items total, the shipping fee, up to
 * three discount lines and the amount paid. bindData reads a TradeOrderDetailResponse. assembly
 * converts the first TradeOrderItemResponse into the ItemSkuResponse that OrderItemDetailWidget
 * takes, and tapping the widget opens that item's detail page. Each discount row is shown only
 * when its amount is non-null and is hidden otherwise, so a recycled row does not keep a value
 * from an earlier order.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderItemResponse;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_item_detail)
public class OrderDetailItemDetailViewHolder extends WaterfallViewHolder2 {
    private OrderItemDetailWidget widget_order_item_detail;
    private TextView tv_total_price, tv_logistics_price, tv_actual_payment_price,
            tv_item_promotion_price, tv_order_promotion_price, tv_point_deduction_price;
    private LinearLayout ll_item_promotion_price_container;
    private LinearLayout ll_order_promotion_price_container;
    private LinearLayout ll_point_deduction_container;

    /**
     * Assigned only in bindData; it holds the order from the latest bind.
     */
    private TradeOrderDetailResponse orderDetailResponse;

    public OrderDetailItemDetailViewHolder(View itemView, final Context ctx) {
        super(itemView);

        widget_order_item_detail = (OrderItemDetailWidget) itemView.findViewById(R.id.widget_order_item_detail);
        tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
        tv_item_promotion_price = (TextView) itemView.findViewById(R.id.tv_item_promotion_price);
        tv_order_promotion_price = (TextView) itemView.findViewById(R.id.tv_order_promotion_price);
        tv_logistics_price = (TextView) itemView.findViewById(R.id.tv_logisitcs_price);
        tv_actual_payment_price = (TextView) itemView.findViewById(R.id.tv_actual_payment_price);

        ll_item_promotion_price_container=(LinearLayout) itemView.findViewById(R.id.ll_item_promotion_price_container);
        ll_order_promotion_price_container=(LinearLayout) itemView.findViewById(R.id.ll_order_promotion_price_container);
        ll_point_deduction_container=(LinearLayout) itemView.findViewById(R.id.ll_point_deduction_container);

        tv_point_deduction_price=(TextView) itemView.findViewById(R.id.tv_point_deduction_price);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        orderDetailResponse = (TradeOrderDetailResponse) data;
        // Only the first order item is displayed. With no items, the widget's data and click
        // listener are left as a previous bind set them.
        if (CollectionUtils.isNotEmpty(orderDetailResponse.getTradeOrderItemResponseList())) {
            // The click listener captures this final item. Each bind replaces the listener, so a
            // click opens the item currently shown.
            final TradeOrderItemResponse itemResponse = orderDetailResponse.getTradeOrderItemResponseList().get(0);
            widget_order_item_detail.setData(assembly(itemResponse));
            widget_order_item_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(IntentFactory.getItemDetailIntent(itemResponse.getItemId(), context));
                }
            });
        }
        // getOrderItemsAmount is dereferenced with no null check, so every response bound here
        // must carry it.
        tv_total_price.setText(orderDetailResponse.getOrderItemsAmount().getPriceDesc());

        // Shipping shows only the first logistics order's fee. A missing or empty list and a null
        // fee both fall back to the same fixed zero-amount text.
        if (CollectionUtils.isNotEmpty(orderDetailResponse.getLogisticsOrderResponseList())) {
            Money fee = orderDetailResponse.getLogisticsOrderResponseList().get(0).getLogisticsFee();
            if (fee != null) {
                tv_logistics_price.setText(fee.getPriceDesc());
            } else {
                tv_logistics_price.setText("￥0");
            }
        } else {
            tv_logistics_price.setText("￥0");
        }


        // Each discount line sets the text to "-" and then appends the amount's description. If
        // getPriceDesc returned "X", the row would read "-X".
        if(orderDetailResponse.getOrderItemsPromotionTotalAmount()!=null){
            ll_item_promotion_price_container.setVisibility(View.VISIBLE);
            tv_item_promotion_price.setText("-");
            tv_item_promotion_price.append(orderDetailResponse.getOrderItemsPromotionTotalAmount().getPriceDesc());
        }
        else{
            ll_item_promotion_price_container.setVisibility(View.GONE);
        }

        // The order-level promotion follows the same show, prefix and append pattern as the item
        // promotion above.
        if(orderDetailResponse.getOrderPromotionTotalAmount()!=null){
            ll_order_promotion_price_container.setVisibility(View.VISIBLE);
            tv_order_promotion_price.setText("-");
            tv_order_promotion_price.append(orderDetailResponse.getOrderPromotionTotalAmount().getPriceDesc());
        }
        else{
            ll_order_promotion_price_container.setVisibility(View.GONE);
        }

        // The points deduction uses the same pattern, with its own container hidden when the
        // amount is null.
        if(orderDetailResponse.getPointsDeductionAmount()!=null){
            ll_point_deduction_container.setVisibility(View.VISIBLE);
            tv_point_deduction_price.setText("-");
            tv_point_deduction_price.append(orderDetailResponse.getPointsDeductionAmount().getPriceDesc());
        }else{
            ll_point_deduction_container.setVisibility(View.GONE);
        }

        // A null amount leaves the paid text as it was.
        if(orderDetailResponse.getAmount()!=null){
            tv_actual_payment_price.setText(orderDetailResponse.getAmount().getPriceDesc());
        }

    }

    /**
     * Builds a new ItemSkuResponse from the order item. The single item picture becomes a
     * one-element picture list, the SKU id becomes the response id, and the after-promotion price
     * becomes the ump price next to the regular price.
     */
    public ItemSkuResponse assembly(TradeOrderItemResponse itemResponse) {
        ItemSkuResponse tempResponse = new ItemSkuResponse();
        tempResponse.setQuantity(itemResponse.getQuantity());
        tempResponse.setItemId(itemResponse.getItemId());
        tempResponse.setItemName(itemResponse.getItemName());
        tempResponse.setPics(CollectionUtils.arrayToList(new String[]{itemResponse.getItemPic()}));
        tempResponse.setId(itemResponse.getItemSkuId());
        tempResponse.setItemSkuSpecsDescs(itemResponse.getItemSpecs());
        tempResponse.setPrice(itemResponse.getPrice());
        tempResponse.setUmpPrice(itemResponse.getAfterPromotionPrice());
        return tempResponse;
    }
}
