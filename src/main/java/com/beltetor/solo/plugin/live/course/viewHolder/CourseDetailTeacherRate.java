/*
 * Shows a teacher's rating items, total course time and total sold periods, and opens the lecturer
 * shop on tap. bindCell inflates one row per DSR entry into llDsr, builds a span-styled minute
 * count and formats the sold count. All of it is read from the CourseItemTeacherSummaryResponse in
 * CourseConfig.data. The click listener, set in the constructor, reads teacherUserId, which
 * bindCell updates.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;

/**
 * 课程老师的评价
 * vh_course_teacher_rate
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_course_teacher_rate)
public class CourseDetailTeacherRate extends CourseDetailBaseCell {
    private TextView tvTotalMinute;
    private TextView tvTotalCourse;
    /**
     * The pattern "#0.0#" keeps one or two decimals. For example, 5 becomes "5.0", 4.5 stays "4.5"
     * and 4.567 rounds to "4.57".
     */
    private DecimalFormat df = new DecimalFormat("#0.0#");
    private LinearLayout llDsr;
    private Long teacherUserId;

    public CourseDetailTeacherRate(View itemView) {
        super(itemView);
        tvTotalCourse = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_total_course);
        tvTotalMinute = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_total_minute);
        llDsr = (LinearLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.ll_dsr);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so the id from the last bindCell is used.
                v.getContext().startActivity(IntentUtils.getLecturerShopIntent(v.getContext(), teacherUserId));
            }
        });
    }

    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        data.cancelMargin = true;
        final CourseItemTeacherSummaryResponse teacherInfo = (CourseItemTeacherSummaryResponse) data.data;
        if (teacherInfo == null) {
            return;
        }
        teacherUserId = teacherInfo.getUserOutlineResponse().getUserId();
        // Clearing first stops rows from an earlier bind from piling up on a rebind.
        llDsr.removeAllViews();
        for (int i = 0; i < teacherInfo.getDsrList().size(); i++) {
            // With a null parent, the item root's layout_ attributes are dropped, and addView
            // applies the LinearLayout's default params instead.
            View view = LayoutInflater.from(context).inflate(com.beltetor.solo.plugin.live.R.layout.c2c_view_dsr_item, null);
            TextView tvRateName = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_rate_name);
            TextView tvRateNumber = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_rate_num);
            TextView tvRateDesc = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_rate_desc);
            CourseItemTeacherSummaryResponse.DSR dsr = teacherInfo.getDsrList().get(i);
            tvRateName.setText(dsr.getName());
            tvRateNumber.setText(df.format(dsr.getScore()));
            tvRateDesc.setText(dsr.getLevelText());
            llDsr.addView(view);
        }
        // Integer division by 60 drops the remainder, so a total of 150 shows "2分".
        SpannableString ss = new SpannableString(String.format("%d分", teacherInfo.getTotalCourseTime() / 60L));
        // The three spans cover only the trailing "分", giving it a 10dp size, normal style and
        // color_12, while the number keeps the view's own style.
        ss.setSpan(new AbsoluteSizeSpan(10, true), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, com.beltetor.solo.plugin.live.R.color.color_12)), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalMinute.setText(ss);
        tvTotalCourse.setText(NumberFormatter.formatCount(teacherInfo.getTotalSoldOutPeriod()));
    }
}
