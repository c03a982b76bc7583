/*
 * Shows the teacher's total evaluation count by formatting the Integer it is bound with into the
 * teacher_evaluation_num string resource.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 老师评价总数
 */
@TuoViewHolder(layoutId = R.layout.vh_teacher_all_evaluation)
public class TeacherEvaluationCountViewHolder extends BaseWaterfallViewHolder {
    /**
     * Public tag naming this holder; nothing in this class reads it.
     */
    public static final String TAG = "TeacherEvaluationCountViewHolder";

    private TextView tv_evaluation_num;

    public TeacherEvaluationCountViewHolder(View itemView, Context context) {
        super(itemView);
        tv_evaluation_num = (TextView) itemView.findViewById(R.id.tv_evaluation_num);
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        // obj must be a non-null Integer, since it is unboxed directly.
        int evaluationCount = (Integer) obj;
        tv_evaluation_num.setText(context.getString(R.string.teacher_evaluation_num, evaluationCount));
    }

}
