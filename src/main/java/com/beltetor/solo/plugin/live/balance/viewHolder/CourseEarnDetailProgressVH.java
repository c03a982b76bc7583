/*
 * Shows how far the schedules of one earnings record have progressed and, when some schedules are
 * exceptions, offers a dialog listing them. bindData counts three lists from the response into
 * holder fields. It then writes a done/total label and drives the progress bar's primary and
 * secondary values from those counts. The exception area's click listener reads the same fields
 * and the captured response when tapped. When there are no exceptions, the area is hidden and its
 * listener removed.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_earn_detail_progress)
public class CourseEarnDetailProgressVH extends BaseWaterfallViewHolder {
    private ProgressBar sbCourseEarnDetailProgressBar;
    private TextView tvCourseEarnDetailProgress;
    /**
     * Per-bind counts shared with the click listener. They are reset at the start of every bind,
     * so values from an earlier bind of this holder never leak into the next.
     */
    private int allCount = 0;
    private int endCount = 0;
    private int errorCount = 0;
    private LinearLayout llCourseEarnDetailError;
    private TextView tvCourseEarnDetailError;


    @Override
    public void bindData(int position, Object data, final Context context) {
        final TeacherCourseItemLiveSkuEarningDetailResponse response = (TeacherCourseItemLiveSkuEarningDetailResponse) data;
        allCount = 0;
        endCount = 0;
        errorCount = 0;
        // A null or empty list leaves its count at zero instead of throwing.
        if (CollectionUtils.isNotEmpty(response.getScheduleList()))
            allCount = response.getScheduleList().size();

        if (CollectionUtils.isNotEmpty(response.getEndScheduleList()))
            endCount = response.getEndScheduleList().size();

        if (CollectionUtils.isNotEmpty(response.getExceptionScheduleList()))
            errorCount = response.getExceptionScheduleList().size();

        // The numerator counts ended and exception schedules together. Example: 10 schedules, 4
        // ended and 2 exceptions give the label 进度6/10.
        tvCourseEarnDetailProgress.setText("进度" + (endCount + errorCount) + "/" + allCount);
        // Guards the divisions below against a zero total.
        if (allCount == 0) {
            sbCourseEarnDetailProgressBar.setProgress(0);
            sbCourseEarnDetailProgressBar.setSecondaryProgress(0);
        } else {
            // Integer division truncates: 1 ended of 3 gives 33. The primary bar shows ended
            // schedules only. The secondary bar adds exceptions, so with 4 ended and 2 exceptions
            // out of 10 it reads 40 and 60.
            sbCourseEarnDetailProgressBar.setProgress(endCount * 100 / allCount);
            sbCourseEarnDetailProgressBar.setSecondaryProgress((endCount + errorCount) * 100 / allCount);
        }

        if (errorCount != 0) {
            llCourseEarnDetailError.setVisibility(View.VISIBLE);
            tvCourseEarnDetailError.setText(errorCount + "节异常课程");
            llCourseEarnDetailError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = "";
                    // errorCount equals the size of the exception list from this bind, so the
                    // index stays in range. Each entry adds its formatted planned start time, two
                    // spaces, its reason and a blank line.
                    for (int i = 0; i < errorCount; i++) {
                        String startTime = DateUtils.formatTime(response.getExceptionScheduleList().get(i).getPlanningStartTime());
                        s = s + startTime + "  " + response.getExceptionScheduleList().get(i).getReason() + "\n\n";
                    }

                    // The title includes the exception count, and the body is the text built
                    // above. The cancel callback is empty because the cancel button is hidden
                    // right after creation; only confirm dismisses.
                    CustomAlertDialog deleteDialog = AlertDialogFactory.createDialog(context, null, "本次订单中有" + errorCount + "次异常课程", s, "", "我知道了",new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {

                        }
                    }, null);
                    deleteDialog.setCancelVisible(false);
                    deleteDialog.show();
                }
            });
        } else {
            // Clearing the listener matters because this holder may have been bound with
            // exceptions before. Without it, a tap on the hidden area's old listener would remain
            // set.
            llCourseEarnDetailError.setVisibility(View.GONE);
            llCourseEarnDetailError.setOnClickListener(null);
        }
    }


    public CourseEarnDetailProgressVH(View itemView) {
        super(itemView);
        sbCourseEarnDetailProgressBar = (ProgressBar) itemView.findViewById(R.id.sb_course_earn_detail_progress_bar);
        tvCourseEarnDetailProgress = (TextView) itemView.findViewById(R.id.tv_course_earn_detail_progress);
        llCourseEarnDetailError = (LinearLayout) itemView.findViewById(R.id.ll_course_earn_detail_error);
        tvCourseEarnDetailError = (TextView) itemView.findViewById(R.id.tv_course_earn_detail_error);
    }

}
