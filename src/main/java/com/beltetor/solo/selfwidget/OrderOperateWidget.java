package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderItemResponse;
import com.beltetor.solo.event.SubtitleEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

/**
 * The actions of an order on its detail page. An order waiting for payment (status 0) offers to
 * pay (routed by business type, as in the order list) and to cancel (which asks for a cancel
 * reason through a SubtitleEvent). Other orders have no actions and the bar is hidden.
 */
public class OrderOperateWidget extends LinearLayout {

    public static final int STATUS_WAIT_PAY = 0;

    private final TextView payButton;

    private final TextView cancelButton;

    private boolean finishAfterPay;

    private TradeOrderDetailResponse order;

    public OrderOperateWidget(Context context) {
        this(context, null);
    }

    public OrderOperateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        cancelButton = createButton(context, "取消订单", R.drawable.rectange_white_r3_stroke_gray, R.color.color_12);
        payButton = createButton(context, "去付款", R.drawable.rectange_red_r3, R.color.color_10);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        setVisibility(GONE);
    }

    private TextView createButton(Context context, String text, int backgroundRes, int textColorRes) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setTextColor(getResources().getColor(textColorRes));
        button.setBackgroundResource(backgroundRes);
        int horizontal = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int vertical = getResources().getDimensionPixelSize(R.dimen.dp_5);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        addView(button, params);
        return button;
    }

    /**
     * After the payment page opened, the hosting activity is closed (the detail page reloads from
     * the order list).
     */
    public void setFinishAfterPay(boolean finishAfterPay) {
        this.finishAfterPay = finishAfterPay;
    }

    public void setData(TradeOrderDetailResponse order) {
        this.order = order;
        boolean waitPay = order != null && order.getStatus() != null && order.getStatus() == STATUS_WAIT_PAY;
        setVisibility(waitPay ? VISIBLE : GONE);
    }

    private void confirmCancel() {
        new PlainCustomAlertDialog.Builder(getContext())
                .setCanceledOnTouchOutside(false)
                .setMessage("\n订单取消后将无法恢复，\n确定取消？")
                .setCancelText("选择取消原因").setCancelColor(R.color.color_13)
                .setConfirmText("不取消").setConfirmColor(R.color.color_1)
                .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                    @Override
                    public void onConfirmClick(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                        EventBusUtils.post(new SubtitleEvent(order.getOrderCode()));
                    }
                }).create().show();
    }

    private void pay() {
        if (order == null || order.getTradeOrderItemResponseList() == null || order.getTradeOrderItemResponseList().isEmpty()) {
            return;
        }
        TradeOrderItemResponse orderItem = order.getTradeOrderItemResponseList().get(0);
        Integer bizType = order.getBizType();
        if (bizType != null && bizType == 2) {
            Router.buildPostcard("/member/order_confirm")
                    .withLong("goodsId", orderItem.getItemId())
                    .withLong("skuId", orderItem.getItemSkuId())
                    .navigation();
        } else if (bizType != null && bizType == 1) {
            if (orderItem.getItemId() == null) {
                return;
            }
            getContext().startActivity(IntentUtils.getCourseSignUpIntent(getContext(), orderItem.getItemId(), orderItem.getItemSkuId()));
        } else {
            Router.buildPostcard("/purchase/sign_up")
                    .withLong("goodsId", orderItem.getItemId())
                    .withLong("goodsSkuId", orderItem.getItemSkuId())
                    .withInt("payOrderType", orderItem.getItemType())
                    .withInt("quantity", orderItem.getQuantity())
                    .navigation();
        }
        if (finishAfterPay && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
