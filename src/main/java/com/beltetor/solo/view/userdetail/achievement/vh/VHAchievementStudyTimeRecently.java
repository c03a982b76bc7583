/*
 * Draws a bar chart of recent learning times. Each LearningTime entry becomes one bar, with its
 * date as the label under the bar and its total time as the bar height. Each bind rebuilds both
 * lists from scratch and passes them to the chart together with the display options.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.elvorix.charts.BarChartView;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningTime;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_achievement_study_time_recently)
public class VHAchievementStudyTimeRecently extends BaseWaterfallViewHolder {

    @BindView(R.id.bv_achievement_view)
    BarChartView barChartView;

    public VHAchievementStudyTimeRecently(View itemView) {
        super(itemView);
        // Runs right after super, so barChartView and the context field must already be set up by
        // the base constructor; every bar uses the host's primary color.
        barChartView.setBarColor(context.getResources().getColor(com.beltetor.solo.host.R.color.primaryColor));
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        ArrayList dataArray = (ArrayList) o;
        List<Double> datas = new ArrayList<>();
        List<String> bottomDesc = new ArrayList<>();
        // Each entry adds a label and a value at the same index, which keeps both lists aligned
        // for setDatas; a total of 42 becomes 42.0.
        for (LearningTime learningTime : (ArrayList<LearningTime>) dataArray) {
            bottomDesc.add(DateUtils.formatDate(learningTime.getTime(), "."));
            datas.add(Double.valueOf(learningTime.getTotalTime().intValue()));
        }
        // Passes the entry count as the number of bars to show.
        barChartView.setShowNum(dataArray.size());
        barChartView.setCanClickAnimation(true);
        barChartView.setNeedVerticalLine(false);
        // The "min" suffix is added to the displayed values, so the totals are read as minutes.
        barChartView.setDataAppendDesc("min");
        barChartView.setAverageLine(0.5f);
        barChartView.setDatas(datas, bottomDesc);
    }
}
