package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.live.widget.EvaluationTagContainer;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Head of the evaluation section of a course detail: the number of evaluations, the evaluation
 * tags and a link to the full list of the course's evaluations.
 */
@TuoViewHolder(layoutId = R.layout.vh_course_detail_evalution_header)
public class CourseDetailEvaluationHeader extends CourseDetailBaseCell {
    private TextView tvTitle;
    private TextView tvMore;
    private EvaluationTagContainer tagContainer;

    public CourseDetailEvaluationHeader(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        tagContainer = (EvaluationTagContainer) itemView.findViewById(R.id.tag_container);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        final CourseItemDetailNewResponse detail = (CourseItemDetailNewResponse) data.data;
        CommonEvaluationDefaultResponse evaluation = detail.getDefaultEvaluationResponse();
        int total = evaluation != null && evaluation.getTotalCount() != null ? evaluation.getTotalCount() : 0;
        tvTitle.setText(String.format("评价（%d）", total));
        if (evaluation != null && CollectionUtils.isNotEmpty(evaluation.getCommonEvaluationTagResponseList())) {
            tagContainer.setVisibility(View.VISIBLE);
            tagContainer.setTags(evaluation.getCommonEvaluationTagResponseList());
        } else {
            tagContainer.setVisibility(View.GONE);
        }
        // The full list needs at least one evaluation to show.
        tvMore.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 2: the evaluations of a course item
                v.getContext().startActivity(IntentUtils.getEvaluationListIntent(v.getContext(), detail.getCourseItemId(), 2, null));
            }
        });
    }
}
