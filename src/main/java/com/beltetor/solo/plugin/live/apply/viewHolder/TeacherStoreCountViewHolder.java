/*
 * Fills a teacher statistics row from a TeacherIntroduceResponse: sold-out period count, follower
 * count, total course time and the teacher level badge. The constructor looks up the four child
 * views once, and bindData writes new values into them on each bind. Counts go through
 * NumberFormatter.formatCount before display.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_stroe_rate)
public class TeacherStoreCountViewHolder extends BaseWaterfallViewHolder {

    private TextView tv_sold_out;
    private TextView tv_total_time;
    private TextView tv_fans_count;

    private TeacherAppraiseView view_appraise;

    public TeacherStoreCountViewHolder(View itemView) {
        super(itemView);
        tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
        tv_total_time = (TextView) itemView.findViewById(R.id.tv_total_time);
        tv_fans_count = (TextView) itemView.findViewById(R.id.tv_fans_count);
        view_appraise = (TeacherAppraiseView) itemView.findViewById(R.id.view_appraise);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TeacherIntroduceResponse tir = (TeacherIntroduceResponse) data;
        tv_sold_out.setText(NumberFormatter.formatCount(tir.getTotalSoldOutPeriod()));

        // When the counter object is null, the fans text is left untouched, so a recycled holder
        // keeps the text from its previous bind.
        if (tir.getUserTeacherMiniCounter() != null) {
            tv_fans_count.setText(NumberFormatter.formatCount(tir.getUserTeacherMiniCounter().getFollowerCount()));
        }
        // The value is divided by 60 with integer division and suffixed with 分, e.g. 150 gives
        // "2分" and 59 gives "0分".
        tv_total_time.setText(String.format("%d分", tir.getTotalCourseTime() / 60));

        view_appraise.loadImage(tir.getTeacherLevel().getIconPath(), tir.getTeacherLevel().getIconNumber());
    }
}
