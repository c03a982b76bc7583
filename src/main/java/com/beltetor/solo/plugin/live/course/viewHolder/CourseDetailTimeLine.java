/*
 * Renders one entry of a teacher's experience timeline: year, month, description, pictures and a
 * guide line segment. bindCell reads a TeacherExperienceResponse from CourseConfig.data and splits
 * the date into year and month through a Calendar. The guide line's rounding depends on whether
 * the config marks this as the first entry.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.TeacherExperienceResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.live.widget.PicContainerLinearLayout;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.view.GuideLine;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Calendar;

/**
 * 课程的时间轴
 * layoutId = R.layout.view_time_line_card
 *
 */
@TuoViewHolder(layoutId = R.layout.view_time_line_card)
public class CourseDetailTimeLine extends CourseDetailBaseCell {

    private TextView tv_month;
    private TextView tv_year;
    private TextView tv_desc;
    private GuideLine guide_line;
    private PicContainerLinearLayout ll_pic_container;

    public CourseDetailTimeLine(View itemView) {
        super(itemView);
        ll_pic_container = (PicContainerLinearLayout) itemView.findViewById(R.id.ll_pic_container);
        guide_line = (GuideLine) itemView.findViewById(R.id.guide_line);
        tv_month = (TextView) itemView.findViewById(R.id.tv_month);
        tv_year = (TextView) itemView.findViewById(R.id.tv_year);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, final Context context) {
        TeacherExperienceResponse teacherExperience = (TeacherExperienceResponse) data.data;
        if (teacherExperience.getExpTime() != null) {
            Calendar calendar = Calendar.getInstance();
            // getTime() gives epoch milliseconds, and Calendar.getInstance uses the device's
            // default time zone, so the month and year follow local time.
            calendar.setTimeInMillis(teacherExperience.getExpTime().getTime());
            tv_year.setText(String.format("%d", calendar.get(Calendar.YEAR)));
            // Calendar.MONTH is zero-based, so March is 2 and shows as "3月".
            SpannableString ss = new SpannableString(String.format("%d月", calendar.get(Calendar.MONTH) + 1));
            // The span covers every character except the trailing "月", so only the number gets the
            // sp_15 size; for "12月" that is indices 0 up to 2.
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_15)), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_month.setText(ss);
        }
        tv_desc.setText(teacherExperience.getContent());
        // Each picture list is passed only when it is non-empty. When both have entries, both are
        // set, plain pics first.
        if (CollectionUtils.isNotEmpty(teacherExperience.getPics())) {
            ll_pic_container.setPics(teacherExperience.getPics());
        }
        if (CollectionUtils.isNotEmpty(teacherExperience.getPicWithRateList())) {
            ll_pic_container.setPicWithRates(teacherExperience.getPicWithRateList());
        }
        // The first-entry flag comes from the config, so the guide line can be drawn differently
        // for the first entry.
        guide_line.setRounded(data.isFirst, false);
    }
}
