/*
 * Renders a TeacherTagContainer's evaluation tags as a wrapping wall of LabelWithNum views. Each
 * label shows a tag's text next to its count, and both gaps between labels are the same 10dp
 * dimension.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.EvaluationTagResponse;
import com.beltetor.solo.live.models.http.TeacherTagContainer;
import com.beltetor.solo.live.widget.LabelWithNum;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_label_wall)
public class TeacherLabelWallViewHolder extends BaseWaterfallViewHolder {
    private AutoWrapView label_container;

    public TeacherLabelWallViewHolder(View view) {
        super(view);
        label_container = (AutoWrapView) view.findViewById(R.id.label_container);
        int space = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        label_container.setHorizontalSpace(space);
        label_container.setVerticalSpace(space);
    }

    @Override
    public void bindData(int position, Object t, Context context) {
        // The data object is cast without a type check, so it must be a TeacherTagContainer. A
        // null label list leaves the container's existing children untouched; otherwise they are
        // cleared and rebuilt in list order.
        TeacherTagContainer tagContainer = (TeacherTagContainer) t;
        if (tagContainer.getLabels() != null) {
            label_container.removeAllViews();
            for (EvaluationTagResponse evaluationTagResponse : tagContainer.getLabels()) {
                LabelWithNum labelWithNum = new LabelWithNum(context);
                // The count is boxed and then joined to an empty string, so a count of 7 is shown
                // as "7".
                labelWithNum.setLabel(evaluationTagResponse.getTag(), "" + Long.valueOf(evaluationTagResponse.getCount()));
                label_container.addView(labelWithNum);
            }
        }
    }
}
