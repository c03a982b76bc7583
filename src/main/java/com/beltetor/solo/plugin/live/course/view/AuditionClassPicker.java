/*
 * A dialog that lists class sessions the user can pick for a trial lesson. It reuses the coupon
 * picker layout, sets its own title, and dismisses itself when the root view is tapped. setClasses
 * fills the selector with one ISelectorAuditionClassImpl per session and returns the picker for
 * chaining.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.CourseItemSkuReadableWithFirstScheduleResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class AuditionClassPicker extends BasePicker {
    private BaseSelector selector;

    public AuditionClassPicker(Context context) {
        super(context);
        setContentView(R.layout.dlg_coupon_picker);

        selector = (BaseSelector) findViewById(R.id.selector_coupon);
        selector.setTitle("选择你要试听的班次");
        selector.setTitleColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.deepSplitColor));

        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuditionClassPicker.this.dismiss();
            }
        });
    }

    public AuditionClassPicker setClasses(List<CourseItemSkuReadableWithFirstScheduleResponse> coupons) {
        // A null or empty list leaves any existing entries in place, because clearSelection is
        // only called when there is something to add.
        if (CollectionUtils.isNotEmpty(coupons)) {
            selector.clearSelection();
            for (CourseItemSkuReadableWithFirstScheduleResponse coupon : coupons) {
                ISelectorAuditionClassImpl item = new ISelectorAuditionClassImpl(getContext(), coupon);
                selector.addSelection(item);
            }
        }
        return this;
    }

}
