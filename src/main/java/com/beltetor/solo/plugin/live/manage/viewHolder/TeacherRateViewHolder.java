/*
 * Shows three teacher ratios, punctual, attendance and positive rating, as percentages with one
 * decimal place. Each is read from the TeacherDetailResponse passed to bindData.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_rate)
public class TeacherRateViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_on_time_rate;
    private TextView tv_attend_rate;
    private TextView tv_good_rate;

    public TeacherRateViewHolder(View view, final Context context) {
        super(view);
        tv_on_time_rate = (TextView) view.findViewById(R.id.tv_on_time_rate);
        tv_attend_rate = (TextView) view.findViewById(R.id.tv_attend_rate);
        tv_good_rate = (TextView) view.findViewById(R.id.tv_good_rate);
    }

    @Override
    public void bindData(int position, Object t, final Context context) {
        TeacherDetailResponse teacherDetail = (TeacherDetailResponse) t;
        // Each ratio is scaled by 100 and formatted with "%.1f" in the default locale, so 0.856
        // becomes "85.6%". A null ratio shows "0%".
        tv_on_time_rate.setText(teacherDetail.getPunctualProportion() == null ? "0%"
                : String.format("%.1f", teacherDetail.getPunctualProportion() * 100) + "%");
        tv_attend_rate.setText(teacherDetail.getAttendanceProportion() == null ? "0%"
                : String.format("%.1f", teacherDetail.getAttendanceProportion() * 100) + "%");
        tv_good_rate.setText(teacherDetail.getPositiveRatingProportion() == null ? "0%"
                : String.format("%.1f", teacherDetail.getPositiveRatingProportion() * 100) + "%");
    }
}
