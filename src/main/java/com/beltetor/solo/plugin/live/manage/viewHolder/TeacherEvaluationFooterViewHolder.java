/*
 * Shows a link to all of a course item's evaluations, with their total, when the detail carries a
 * total count, and opens the full evaluation list on tap.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_evaluation_footer)
public class TeacherEvaluationFooterViewHolder extends BaseWaterfallViewHolder {

    private TextView tv_evaluation_footer;

    public TeacherEvaluationFooterViewHolder(View itemView, Context context) {
        super(itemView);
        tv_evaluation_footer = (TextView) itemView.findViewById(R.id.tv_evaluation_footer);
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        final CourseItemDetailNewResponse detail = (CourseItemDetailNewResponse) obj;

        // getDefaultEvaluationResponse must be non-null. Only a null total count hides the footer,
        // while a count of 0 still shows the link, with 0 in its text.
        if (detail.getDefaultEvaluationResponse().getTotalCount() != null) {
            tv_evaluation_footer.setVisibility(View.VISIBLE);
            tv_evaluation_footer.setText(String.format("查看全部%d条评价 >", detail.getDefaultEvaluationResponse().getTotalCount()));

            tv_evaluation_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the clicked view's context; a null course item id becomes 0 and is
                    // passed with list type 2 and no SKU type, unlike the schedule-based type 3 of
                    // the tab rows.
                    v.getContext().startActivity(IntentUtils.getEvaluationListIntent(v.getContext(), NullDefaults.nullToZero(detail.getCourseItemId()), 2, null));
                }
            });
        } else {
            tv_evaluation_footer.setVisibility(View.GONE);
        }
    }

}
