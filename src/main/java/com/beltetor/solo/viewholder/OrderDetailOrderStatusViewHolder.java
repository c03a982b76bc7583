/*
 * Shows an order's status text from its numeric status code. For after-sale and closed orders it
 * can also show a three-step refund progress widget and a close reason. bindData first hides the
 * widget and the reason block, then the switch reveals only what the current status needs, with
 * showRefundProgress handling the refund part. The last bound response is cached so that rebinding
 * the same object is skipped.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.selfwidget.TuoOrderStatusWidget;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_order_status)
public class OrderDetailOrderStatusViewHolder extends BaseWaterfallViewHolder {
    private TuoOrderStatusWidget widget_order_status;
    private TextView tv_order_status_close_reason;
    private RelativeLayout ll_order_status_close_reason_container;

    private TradeOrderDetailResponse orderDetailResponse;
    private TextView tv_order_status_desc;

    public OrderDetailOrderStatusViewHolder(View view, Context context) {
        super(view);
        widget_order_status = (TuoOrderStatusWidget) view.findViewById(com.beltetor.solo.host.R.id.widget_order_status);
        tv_order_status_close_reason= (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_order_status_close_reason);
        ll_order_status_close_reason_container= (RelativeLayout) view.findViewById(com.beltetor.solo.host.R.id.ll_order_status_close_reason_container);
        tv_order_status_desc= (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_order_status_desc);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Skips work only when the very same response object is passed again; an equal but
        // distinct object is rebound in full.
        if(orderDetailResponse!=null&&orderDetailResponse==data){
            return;
        }
        // Resetting before the switch keeps the widget and close reason from an earlier bind
        // visible only when the new status sets them again.
        widget_order_status.removeAllViews();
        widget_order_status.setVisibility(View.GONE);
        ll_order_status_close_reason_container.setVisibility(View.GONE);
        orderDetailResponse= (TradeOrderDetailResponse) data;
        int  status=orderDetailResponse.getStatus();

        Map<String, String> extInfos=orderDetailResponse.getExtendInfo();
        // Codes other than those listed fall to default, which leaves the description text from
        // the previous bind unchanged.
        switch (status) {
            case 0:
                    tv_order_status_desc.setText("待付款");
                break;
            case 1:
                tv_order_status_desc.setText("待发货");
                break;
            case 2:
                tv_order_status_desc.setText("待收货");
                break;
            case 3:
                tv_order_status_desc.setText("交易完成");
                break;
            case 100:
                //售后中
                tv_order_status_desc.setText("处理中");
                showRefundProgress(extInfos);
                break;
            case 101:
                //关闭的订单
                tv_order_status_desc.setText("订单关闭");
                ll_order_status_close_reason_container.setVisibility(View.VISIBLE);
                if(extInfos!=null&&extInfos.containsKey("closeReason")){
                    tv_order_status_close_reason.setText(extInfos.get("closeReason"));
                }else{
                    tv_order_status_close_reason.setText("无");
                }
                // getHasRefundInfo is a Boolean; the null check avoids unboxing a missing flag,
                // and only true shows the progress.
                if(orderDetailResponse.getHasRefundInfo()!=null&&orderDetailResponse.getHasRefundInfo()){
                    showRefundProgress(extInfos);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Does nothing unless the map holds refundStatus, so in that case the widget stays hidden by
     * the reset in bindData.
     */
    private void showRefundProgress(Map<String, String> extInfos) {
        if(extInfos!=null&&extInfos.containsKey("refundStatus")){
            widget_order_status.setVisibility(View.VISIBLE);
            widget_order_status.setNodes(new String[]{"受理退款申请","退款处理中...","退款成功"});
            // The value is used directly as the node index, so 1 selects the second of the three
            // nodes; a non-numeric string makes parseInt throw NumberFormatException.
            int refundStatus=Integer.parseInt(extInfos.get("refundStatus"));
            widget_order_status.setCurrentIndex(refundStatus);
        }
    }
}
