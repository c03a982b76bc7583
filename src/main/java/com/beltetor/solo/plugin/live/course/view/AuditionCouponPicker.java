/*
 * A dialog that lists the user's trial-lesson coupons for selection. The constructor inflates the
 * shared coupon picker layout, sets a title that explains how the coupon works, and dismisses the
 * dialog when the root view is tapped. setCoupons fills the selector with one
 * ISelectorAuditionImpl per coupon and returns the picker for chaining.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.UserCouponWithScheduleResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class AuditionCouponPicker extends BasePicker {
    private BaseSelector selector;

    public AuditionCouponPicker(Context context) {
        super(context);
        setContentView(R.layout.dlg_coupon_picker);

        selector = (BaseSelector) findViewById(R.id.selector_coupon);
        selector.setTitle("使用试听券（使用后在规定时间内可以重复听课，购物车中可以找到使用试听券的课程）");
        selector.setTitleColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.deepSplitColor));

        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuditionCouponPicker.this.dismiss();
            }
        });
    }

    public AuditionCouponPicker setCoupons(List<UserCouponWithScheduleResponse> coupons) {
        // A null or empty list leaves the current entries untouched, since clearing only happens
        // inside this branch.
        if (CollectionUtils.isNotEmpty(coupons)) {
            selector.clearSelection();
            for (UserCouponWithScheduleResponse coupon : coupons) {
                ISelectorAuditionImpl item = new ISelectorAuditionImpl(getContext(), coupon);
                selector.addSelection(item);
            }
        }
        return this;
    }

}
