/*
 * Footer row drawn entirely from its layout resource.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.c2c_vh_detail_evaluation_empty_footer)
public class CourseDetailEvaluationEmptyFooter extends CourseDetailBaseCell {
    public CourseDetailEvaluationEmptyFooter(View itemView) {
        super(itemView);
    }

    /**
     * Nothing to bind; the CourseConfig is ignored.
     */
    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {

    }
}
