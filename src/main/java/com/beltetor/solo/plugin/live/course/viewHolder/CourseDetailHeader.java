package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.CourseItemShowTemplateDataResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Title row of one template module of the course detail (outline, description, Q&A ...): the
 * module's template name after a dot.
 */
@TuoViewHolder(layoutId = R.layout.view_course_detail_header)
public class CourseDetailHeader extends CourseDetailBaseCell {
    private View dotLeft;
    private TextView tvName;

    public CourseDetailHeader(View itemView) {
        super(itemView);
        dotLeft = itemView.findViewById(R.id.dot_left);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        dotLeft.setVisibility(View.VISIBLE);
        String title = data.title;
        if (data.data instanceof CourseItemShowTemplateDataResponse) {
            title = ((CourseItemShowTemplateDataResponse) data.data).getTemplateName();
        }
        tvName.setText(title == null ? "" : title);
    }
}
