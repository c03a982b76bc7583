/*
 * Shows one upcoming live schedule as an 80dp list row. The constructor fixes the row height and
 * looks up three text views once. bindData fills them from a schedule response and makes the whole
 * row open the teacher entry course screen for that schedule's id. The row layout comes from the
 * vh_teacher_recent_live_bar resource named in the annotation.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemBaseContentSkuScheduleResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_recent_live_bar)
public class TeacherRecentLiveVH extends BaseWaterfallViewHolder {
    private TextView tvRecentLiveSkuName;
    private TextView tvRecentLiveDesc;
    private TextView tvRecentLiveRecentTitle;

    public TeacherRecentLiveVH(View itemView) {
        super(itemView);
        // Requires the item view to already carry layout params, or this throws. Fixing the height
        // here means every bind reuses the same 80dp row.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_80);
        tvRecentLiveSkuName = (TextView) itemView.findViewById(R.id.tv_recent_live_sku_name);
        tvRecentLiveDesc = (TextView) itemView.findViewById(R.id.tv_recent_live_desc);
        tvRecentLiveRecentTitle = (TextView) itemView.findViewById(R.id.tv_recent_live_recent_title);
    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        // The data must be a CourseItemBaseContentSkuScheduleResponse. Any other type throws
        // ClassCastException here, and null throws on the next line.
        final CourseItemBaseContentSkuScheduleResponse response = (CourseItemBaseContentSkuScheduleResponse) data;
        tvRecentLiveRecentTitle.setText(response.getName());
        tvRecentLiveSkuName.setText(response.getBasicDesc());
        // Joins the formatted planned start time, four spaces, the sold-out quantity and a sign-up
        // suffix. With a quantity of 25 the text ends in "    25人报名".
        String text = DateUtils.formatDate(response.getPlanningStartTime()) + "    " + response.getSoldOutQuantity() + "人报名";
        tvRecentLiveDesc.setText(text);

        // A new listener replaces the old one on each bind and captures this bind's response. A
        // recycled row therefore always opens the schedule it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getTeacherEntryCourseIntent(context, response.getScheduleId()));
            }
        });
    }

}
