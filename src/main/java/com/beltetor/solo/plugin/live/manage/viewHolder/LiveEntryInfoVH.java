/*
 * Fills the header of a live-course entry page: a title with session count, content and
 * description text, an enrolment count, the planned time range with duration, and a course-detail
 * link. bindData handles teacher and student wait-live responses in two parallel branches. Only
 * the teacher branch hides empty content text and highlights an adjusted schedule in red with the
 * adjustment label shown. The detail link opens the shop detail screen for the response's course
 * item id.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The annotation ties this holder to layout vh_live_entry_info, the name LiveEntryInfoVH_Info
 * reports.
 */
@TuoViewHolder(layoutId = R.layout.vh_live_entry_info)
public class LiveEntryInfoVH extends BaseWaterfallViewHolder {


    private TextView liveEntryInfoName;
    private TextView liveEntryInfoContent;
    private TextView liveEntryInfoBasicDesc;
    private ImageView ivLiveEntryTime;
    private TextView tvLiveEntryTime;
    private TextView tvLiveEntryInfoIsCanAdjust;
    private TextView tvLiveEntryInfoSoldOutQuantity;
    private TextView tvLiveEntryInfoCourseDetail;

    public LiveEntryInfoVH(View itemView) {
        super(itemView);
        liveEntryInfoName = (TextView) itemView.findViewById(R.id.live_entry_info_name);
        liveEntryInfoContent = (TextView) itemView.findViewById(R.id.live_entry_info_content);
        liveEntryInfoBasicDesc = (TextView) itemView.findViewById(R.id.live_entry_info_basic_desc);
        ivLiveEntryTime = (ImageView) itemView.findViewById(R.id.iv_live_entry_time);
        tvLiveEntryTime = (TextView) itemView.findViewById(R.id.tv_live_entry_time);
        tvLiveEntryInfoIsCanAdjust = (TextView) itemView.findViewById(R.id.tv_live_entry_info_is_can_adjust);

        tvLiveEntryInfoSoldOutQuantity = (TextView) itemView.findViewById(R.id.tv_live_entry_info_sold_out_quantity);

        tvLiveEntryInfoCourseDetail = (TextView) itemView.findViewById(R.id.tv_live_entry_info_course_detail);

    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data instanceof TeacherWaitLiveResponse) {
            final TeacherWaitLiveResponse teacher = (TeacherWaitLiveResponse)data;
            // Title is the name followed by "(共N节)", where N is the live list size; a list of 3
            // gives "Name(共3节)".
            liveEntryInfoName.setText(teacher.getName()+"(共" + teacher.getLiveList().size() + "节)");
            // Hiding empty content avoids a blank gap, and the else branch makes the view visible
            // again for recycled holders.
            if (StringUtils2.isEmpty(teacher.getContent())) {
                liveEntryInfoContent.setVisibility(View.GONE);
            } else {
                liveEntryInfoContent.setVisibility(View.VISIBLE);
                liveEntryInfoContent.setText(teacher.getContent());
            }
            liveEntryInfoBasicDesc.setText(teacher.getBasicDesc());
            // Shows the enrolment count followed by "人报名", for example "120人报名".
            tvLiveEntryInfoSoldOutQuantity.setText(teacher.getSoldOutQuantity() + "人报名");
            // Joins the formatted start and end times, then the planning time divided by 60 with
            // integer division and labelled in minutes; 5430 gives "(90分钟)".
            tvLiveEntryTime.setText(DateUtils.formatStartTime(teacher.getPlanningStartTime()) + "-" + DateUtils.formatEndTime(teacher
                    .getPlanningEndTime()) + "(" + teacher
                            .getPlanningTime() / 60 + "分钟)");
            tvLiveEntryInfoCourseDetail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    context.startActivity(IntentUtils.getTeachShopDetailIntent(context,teacher.getCourseItemId()));
                }
            });
            // isAdjusted 1 turns the time red and shows the adjustment label; 0 restores black and
            // hides the label.
            if (teacher.getIsAdjusted() == 1) {
                tvLiveEntryTime.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.redBtnColor));
                tvLiveEntryInfoIsCanAdjust.setVisibility(View.VISIBLE);
            } else if (teacher.getIsAdjusted() == 0) {
                tvLiveEntryTime.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
                tvLiveEntryInfoIsCanAdjust.setVisibility(View.GONE);
            }


        } else if (data instanceof StudentWaitLiveResponse) {
            final StudentWaitLiveResponse student = (StudentWaitLiveResponse)data;
            liveEntryInfoName.setText(student.getName()+"(共" + student.getLiveList().size() + "节)");
            // Unlike the teacher branch, content is set without any visibility check.
            liveEntryInfoContent.setText(student.getContent());
            liveEntryInfoBasicDesc.setText(student.getBasicDesc());
            tvLiveEntryInfoSoldOutQuantity.setText(student.getSoldOutQuantity() + "人报名");
            tvLiveEntryTime.setText(DateUtils.formatStartTime(student.getPlanningStartTime()) + "-" + DateUtils.formatEndTime(student
                    .getPlanningEndTime()) + "(" + student
                            .getPlanningTime() / 60 + "分钟)");
            tvLiveEntryInfoCourseDetail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    context.startActivity(IntentUtils.getTeachShopDetailIntent(context,student.getCourseItemId()));
                }
            });

        }

    }
}
