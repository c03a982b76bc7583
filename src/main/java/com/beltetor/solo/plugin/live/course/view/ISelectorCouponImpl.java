/*
 * A row for a coupon that can be received. It shows the amount, the description and a status
 * label. When the coupon cannot be taken, the label turns to a gray border and gray text with a
 * reason. Everything is set once in the constructor. The ISelector methods are stubs and the width
 * is forced to the screen width.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.NumberFormatter;

/**
 * 优惠券Selector
 */
public class ISelectorCouponImpl extends RelativeLayout implements ISelector {

    private TextView couponValueText;
    private TextView couponDescText;
    private TextView receiveStatusText;

    public ISelectorCouponImpl(Context context, CouponInfoResponse coupon) {
        super(context);
        inflate(context, R.layout.view_coupon_selector_impl, this);

        couponValueText = (TextView) findViewById(R.id.tv_coupon_value);
        couponDescText = (TextView) findViewById(R.id.tv_coupon_desc);
        receiveStatusText = (TextView) findViewById(R.id.tv_receive_status);

        // Formats with at most two decimals and no trailing zeros, so 5.0 gives "5元" and 12.5
        // gives "12.5元".
        couponValueText.setText(NumberFormatter.formatDouble(coupon.getAmount(), "#0.##") + "元");
        couponDescText.setText(coupon.getDescription());

        // Three checks run in order and each overwrites the last: status -1, zero left, then zero
        // left for this user. When several apply the last wins, so an expired coupon already
        // received shows "已领取". A null value skips its check.
        if (coupon.getStatus() != null && coupon.getStatus() == -1) {
            receiveStatusText.setBackgroundResource(com.beltetor.solo.host.R.drawable.border_w1_r3_gray);
            receiveStatusText.setText("已过期");
            receiveStatusText.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor));
            this.setOnClickListener(null);
        }
        // Shows "已被抢光" when the remaining count is exactly 0.
        if (coupon.getLeftCount() != null && coupon.getLeftCount() == 0) {
            receiveStatusText.setBackgroundResource(com.beltetor.solo.host.R.drawable.border_w1_r3_gray);
            receiveStatusText.setText("已被抢光");
            receiveStatusText.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor));
            this.setOnClickListener(null);
        }
        // Shows "已领取" when this user's remaining receive count is exactly 0, overriding either
        // earlier label.
        if (coupon.getPersonalLeftGetCount() != null && coupon.getPersonalLeftGetCount() == 0) {
            receiveStatusText.setBackgroundResource(com.beltetor.solo.host.R.drawable.border_w1_r3_gray);
            receiveStatusText.setText("已领取");
            receiveStatusText.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor));
            this.setOnClickListener(null);
        }
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onNormal() {

    }

    @Override
    public void onSelect() {

    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to the screen width exactly, and the height follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
