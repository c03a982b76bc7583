/*
 * Shows a static title row inflated from its layout. bindData sets nothing, so the row looks the
 * same for any data passed in.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_plaza_horizontal_title)
public class CoursePlazaHorizontalTitle extends BaseWaterfallViewHolder {

    public CoursePlazaHorizontalTitle(View itemView) {
        super(itemView);
    }

    /**
     * The data argument is ignored and no view is changed.
     */
    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
