/*
 * Renders an order's identifying details as a vertical list of label/value rows. bindData clears
 * the container and adds the order code row unconditionally. It then adds one row for each
 * timestamp that is non-null, in the fixed order placed, paid, shipped, completed. Two more
 * timestamps are read as strings from the extend-info map and reformatted. addItem inflates each
 * row with the inflater fetched once in the constructor.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_order_info)
public class OrderDetailOrderInfoViewHolder extends BaseWaterfallViewHolder {
    private LinearLayout ll_order_info_detail_container;
    private LayoutInflater layoutInflater;
    /**
     * Display pattern shared by all timestamp rows; minutes are the finest unit shown.
     */
    private final String dateFormat ="yyyy/MM/dd HH:mm";
    /**
     * Pattern used to parse the extend-info strings before they are rewritten in dateFormat, so
     * their seconds are dropped from the output.
     */
    private final String inputDateFormt="yyyy-MM-dd HH:mm:ss";
    private TradeOrderDetailResponse orderDetailResponse;

    public OrderDetailOrderInfoViewHolder(View itemView, Context context) {
        super(itemView);
        ll_order_info_detail_container = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_order_info_detail_container);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Kept in a field, but this class reads it only within this call.
        orderDetailResponse = (TradeOrderDetailResponse) data;
        ll_order_info_detail_container.removeAllViews();
        addItem("订单号:", orderDetailResponse.getOrderCode());
        if (orderDetailResponse.getBuyTime() != null) {
            addItem("下单时间:", DateUtils.formatDate(orderDetailResponse.getBuyTime(), dateFormat));
        }
        if (orderDetailResponse.getPayTime() != null) {
            addItem("付款时间:", DateUtils.formatDate(orderDetailResponse.getPayTime(), dateFormat));
        }
        if (orderDetailResponse.getConsignTime() != null) {
            addItem("发货时间:", DateUtils.formatDate(orderDetailResponse.getConsignTime(), dateFormat));
        }
        if (orderDetailResponse.getConfirmTime() != null) {
            addItem("完成时间:", DateUtils.formatDate(orderDetailResponse.getConfirmTime(), dateFormat));
        }
        Map<String, String> extInfos = orderDetailResponse.getExtendInfo();
        // A null map skips both extra rows; a key that is present but maps to null still produces
        // a row, with whatever convertDateFormat returns for it.
        if(extInfos!=null){
            if (extInfos.containsKey("refundAcceptTime")) {
                addItem("提交取消申请时间:", DateUtils.convertDateFormat(extInfos.get("refundAcceptTime"),inputDateFormt,dateFormat));
            }
            if (extInfos.containsKey("closeTime")) {
                addItem("关闭时间:", DateUtils.convertDateFormat(extInfos.get("closeTime"),inputDateFormt,dateFormat));
            }
        }


    }


    private void addItem(String label, String value) {
        View itemView = layoutInflater.inflate(com.beltetor.solo.host.R.layout.vh_order_detail_text_item, null, false);
        TextView tv_item_label = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_label);
        TextView tv_item_value = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_value);
        tv_item_label.setText(label);
        tv_item_value.setText(value);
        ll_order_info_detail_container.addView(itemView);

    }
}
