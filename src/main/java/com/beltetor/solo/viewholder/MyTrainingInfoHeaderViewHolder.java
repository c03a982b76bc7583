/*
 * Header row for the training list that switches between a logged-out prompt and the user's
 * training summary. bindData decides by whether the login user id is 0. Because holders are
 * reused, both branches set the visibility, the label and the widget's click listener. The
 * downloaded-set count comes from PreferenceUtils and is set again in onEvent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.event.BackPressedEvent;
import com.beltetor.solo.selfwidget.chengwa.TrainingTotalTimeWidget;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_my_training_info_header)
public class MyTrainingInfoHeaderViewHolder extends WaterfallViewHolder {
    private TrainingTotalTimeWidget widget;
    private TextView tv_total_finish_set;
    private TextView tv_label;
    private View tv_total_time_label;
    private UserTrainingResponse userTrainingResponse;

    public MyTrainingInfoHeaderViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_total_finish_set = (TextView) itemView.findViewById(R.id.tv_total_finish_set);
        widget = (TrainingTotalTimeWidget) itemView.findViewById(R.id.widget_total_time);
        tv_total_time_label = itemView.findViewById(R.id.tv_total_time_label);
        tv_label = (TextView) itemView.findViewById(R.id.tv_label);
        // Tapping the count records statistics code 57 and opens the downloaded training list.
        tv_total_finish_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.onEventCode(context, 57);
                context.startActivity(IntentFactory.downloadedTrainingIntent(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // A login user id of 0 is treated as logged out. The widget becomes a login prompt that
        // opens recommended courses, and the count line is hidden.
        if (TuoApplication.instance.getLoginUserId() == 0) {
            widget.setText("立即登录");
            tv_total_time_label.setVisibility(View.GONE);
            tv_label.setText("推荐课程");
            widget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentFactory.recommendCourseIntent(context));
                }
            });
            tv_total_finish_set.setVisibility(View.GONE);
        } else {
            tv_total_finish_set.setVisibility(View.VISIBLE);
            tv_total_time_label.setVisibility(View.VISIBLE);
            tv_label.setText("我的训练课程");
            // Clears the logged-out listener that a reused holder may still carry.
            widget.setOnClickListener(null);
            // Null data and a null total time both show a total of 0.
            if (data == null) {
                widget.setTotalTime(0L);
            } else {
                userTrainingResponse = (UserTrainingResponse) data;
                Long totalTime = userTrainingResponse.getTotalTime();
                widget.setTotalTime(totalTime != null ? totalTime.longValue() : 0);
            }

            // The number is the size of the stored downloaded-set collection, so three stored
            // entries show 3.
            tv_total_finish_set.setText(String.format("共下载%d套训练课程>", PreferenceUtils.getDownloadedSets().size()));
        }
    }

    /**
     * 刷新总共下载多少套训练课程
     */
    public void onEvent(BackPressedEvent downloadRefreshEvent) {
        tv_total_finish_set.setText(String.format("共下载%d套训练课程>", PreferenceUtils.getDownloadedSets().size()));
    }
}
