/*
 * Base for course-detail rows whose data is a CourseConfig: bindData casts the untyped item and
 * passes it to bindCell, so subclasses receive a typed model.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

public abstract class CourseDetailBaseCell extends BaseWaterfallViewHolder {
    public CourseDetailBaseCell(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        bindCell(position, (CourseConfig)data, context);
    }

    protected abstract void bindCell(int position, CourseConfig data, Context context);
}
