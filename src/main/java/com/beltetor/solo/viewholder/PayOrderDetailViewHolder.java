/*
 * Shows one purchase order in full. The constructor looks up every text and container view once
 * and attaches a click handler to the trade-name row. bindData later stores the order and fills
 * those views. The click handler reads the order saved by the latest bindData, so bindData must
 * run before the row can be tapped. On every bind, the coupon row is shown only for a positive
 * coupon value, and the pay-way list is rebuilt from scratch with one row per payment part.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderFullDetailResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.List;

/**
 * 购买记录，详细的viewHolder
 * 为了显示优惠券：默认不显示
 */
@TuoViewHolder(layoutId = R.layout.vh_payorder_detail
        , addToViewGroup = true)
public class PayOrderDetailViewHolder extends BaseWaterfallViewHolder{
    /**
     * Order from the most recent bindData. The click handler reads it at tap time, so a recycled
     * holder acts on the order it currently shows.
     */
    private PayOrderDetailResponse orderDetailResponse;

    private TextView tv_payOrderActualPay;
    private TextView tv_payOrderTradeName;
    private TextView tv_payOrderAmount;
    private TextView tv_payOrderTradeType;
    private TextView tv_payOrderPayStatus;
    private TextView tv_payOrderTradeTime;
    private TextView tv_payOrderCouponPay;
    private TextView tv_payOrderTradeNum;

    /**
     * Coupon row. It stays hidden unless the order carries a coupon whose value is above zero.
     */
    private RelativeLayout rl_payOrderCouponPay_Container;
    /**
     * Receives one generated row per payment part. It is emptied and refilled on every bind.
     */
    private LinearLayout ll_payOrderPayWay;


    public PayOrderDetailViewHolder(View view) {
        super(view, false);

        tv_payOrderActualPay = view.findViewById(R.id.tv_payOrderActualPay);
        tv_payOrderTradeName = view.findViewById(R.id.tv_payOrderTradeName);
        tv_payOrderAmount = view.findViewById(R.id.tv_payOrderAmount);
        tv_payOrderTradeType = view.findViewById(R.id.tv_payOrderTradeType);
        tv_payOrderPayStatus = view.findViewById(R.id.tv_payOrderPayStatus);
        tv_payOrderTradeTime = view.findViewById(R.id.tv_payOrderTradeTime);
        tv_payOrderCouponPay = view.findViewById(R.id.tv_payOrderCouponPay);
        tv_payOrderTradeNum = view.findViewById(R.id.tv_payOrderTradeNum);

        ll_payOrderPayWay = view.findViewById(R.id.ll_payOrderPayWay);
        rl_payOrderCouponPay_Container = view.findViewById(R.id.rl_payOrderCouponPay_Container);
        // What a tap opens depends on the order's business type. A type not listed in the switch
        // makes the tap do nothing.
        view.findViewById(R.id.rl_payOrderTradeNameContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (orderDetailResponse.getBizType()){
                    case 6://帖子
                        // Each branch that needs the business id returns early when the id is
                        // null, so the tap is simply ignored.
                        if(orderDetailResponse.getBizId() == null){
                            return;
                        }
                        context.startActivity(IntentUtils.getPostDetailIntent(context,orderDetailResponse.getBizId()));
                        break;
                    case 8:
                        if(orderDetailResponse.getBizId() == null){
                            return;
                        }

                        if(orderDetailResponse.getExtendInfo() == null){
                            return;
                        }
                        String courseId = orderDetailResponse.getExtendInfo().get("courseId");
                        StringUtils2.isNotEmpty(courseId);
                        break;
                    case 3:
                        // Type 3 needs no id and opens the purse screen built by IntentUtils.
                        context.startActivity(IntentUtils.getMyPurseIntent(context));
                        break;
                    case 5:
                        if(orderDetailResponse.getBizId() == null){
                            return;
                        }
                        if(orderDetailResponse.getExtendInfo() == null){
                            return;
                        }
                        // A chapter is opened only when the extra info holds trainingLevelType.
                        // The value is parsed with Integer.valueOf, so a non-numeric string throws
                        // NumberFormatException.
                        if(orderDetailResponse.getExtendInfo().containsKey("trainingLevelType")){
                            Integer trainingLevelType = Integer.valueOf(orderDetailResponse.getExtendInfo().get("trainingLevelType"));
                            // Levels 2 and 1 both route to the same chapter player. They pass the
                            // business id as trainChapterId and a fixed open-source label; any
                            // other level opens nothing.
                            if(trainingLevelType == 2){
                                Router.buildPostcard("/training/pgc_play")
                                        .withLong("trainChapterId",orderDetailResponse.getBizId())
                                        .withString("openSource","交易记录")
                                        .navigation();
                            }else if (trainingLevelType == 1){
                                Router.buildPostcard("/training/pgc_play")
                                        .withLong("trainChapterId",orderDetailResponse.getBizId())
                                        .withString("openSource","交易记录")
                                        .navigation();
                            }
                        }

                        break;
                    case 9:
                    case 10:
                        if(orderDetailResponse.getBizId() == null){
                            return;
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // The cast throws ClassCastException for any other item type. The order is kept here so
        // the click handler sees the row's current data.
        this.orderDetailResponse = (PayOrderDetailResponse) data;

        // With no actual-pay value, the label falls back to a fixed zero-price text instead of
        // keeping a stale value.
        if(orderDetailResponse.getActualPay() != null) {
            tv_payOrderActualPay.setText(orderDetailResponse.getActualPay().getPriceDesc());
        }else{
            tv_payOrderActualPay.setText("￥0");
        }
        tv_payOrderTradeName.setText(orderDetailResponse.getBizName());
        tv_payOrderTradeType.setText(orderDetailResponse.getRemark());
        tv_payOrderPayStatus.setText(orderDetailResponse.getStatusStr());
        // The status colour is red-button colour for -2 or -100 and secondary text colour for any
        // other value. A null status instead clears the status text that was set just above.
        if (orderDetailResponse.getStatus() != null) {
            if (orderDetailResponse.getStatus() == -2||orderDetailResponse.getStatus() == -100) {
                tv_payOrderPayStatus.setTextColor(DisplayUtils.getColorValue(R.color.redBtnColor));
            } else {
                tv_payOrderPayStatus.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
            }
        }else{
            tv_payOrderPayStatus.setText("");
        }
        tv_payOrderTradeTime.setText(DateUtils.formatDetailTime(orderDetailResponse.getPayTime()));
        // The amount is read without a null check, so every bound order must carry one.
        tv_payOrderAmount.setText(orderDetailResponse.getAmount().getPriceDesc());
        // A coupon with value 5 shows the row with a minus sign before its price text. A value of
        // 0, a negative value or a missing coupon hides the row.
        if(orderDetailResponse.getCouponPay()!=null&&orderDetailResponse.getCouponPay().getValue() > 0){
            rl_payOrderCouponPay_Container.setVisibility(View.VISIBLE);
            tv_payOrderCouponPay.setText("-" + orderDetailResponse.getCouponPay().getPriceDesc());
        }else{
            rl_payOrderCouponPay_Container.setVisibility(View.GONE);
        }
        if(CollectionUtils.isNotEmpty(orderDetailResponse.getPayOrderDetailList())){
            // Old rows are removed first because holders are reused. Without this, rows from an
            // earlier order would stack up under the new ones.
            ll_payOrderPayWay.removeAllViews();
            ll_payOrderPayWay.setVisibility(View.VISIBLE);
            List<PayOrderFullDetailResponse> payOrderDetailList = orderDetailResponse.getPayOrderDetailList();
            for(int k = 0 , length = payOrderDetailList.size() ;k<length;k++){
                // Each payment part becomes one row. It has the pay-way text as its left content
                // in secondary colour at the sp_14 size, the part's amount price text as its
                // value, no divider, full width and a dp_10 top margin.
                ExpandSettingItemView itemView = new ExpandSettingItemView(ll_payOrderPayWay.getContext());
                itemView.setLeftContent(payOrderDetailList.get(k).getPayWayDesc());
                itemView.setLeftTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                itemView.setLeftTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_14));
                itemView.hideLine();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DisplayUtils.getDimensionPx(R.dimen.dp_10);
                itemView.setLayoutParams(layoutParams);
                itemView.setText(payOrderDetailList.get(k).getAmount().getPriceDesc());
                ll_payOrderPayWay.addView(itemView);
            }
        }else{
            // An empty or absent list clears and hides the section, so a reused holder shows no
            // rows left over from a previous order.
            ll_payOrderPayWay.removeAllViews();
            ll_payOrderPayWay.setVisibility(View.GONE);
        }


        tv_payOrderTradeNum.setText(orderDetailResponse.getTradeOrderCode());

    }






}
