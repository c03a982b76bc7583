/*
 * Shows up to two course cards side by side, both with the same width. The constructor computes
 * that width from the screen width and sets the layout params once. On each bind, bindData takes a
 * list of CourseItemInfoResponse and fills the left card, then the right card if there is a second
 * item. With one item, the right card is hidden.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.widget.CourseCard;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_teacher_store_course_linear)
public class TeacherStoreCourseLinear extends BaseWaterfallViewHolder {

    private CourseCard left_card;
    private CourseCard right_card;

    public TeacherStoreCourseLinear(View itemView, Context context) {
        super(itemView);
        left_card = (CourseCard) itemView.findViewById(R.id.left_card);
        right_card = (CourseCard) itemView.findViewById(R.id.right_card);
        // Each card gets half of the width left after the two dp_15 side paddings and the dp_8
        // gap. For example, if the screen is 1080 px, dp_15 is 45 px and dp_8 is 24 px, the width
        // is (1080 - 90 - 24) / 2 = 483.
        int width = (DisplayUtils.getScreenWidth() - 2 * DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15) - DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_8)) / 2;

        left_card.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right card's left margin is the same dp_8 that was subtracted as the gap, so the two
        // cards plus the gap fill the space between the paddings.
        lp.setMargins(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_8), 0, 0, 0);
        right_card.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ArrayList<CourseItemInfoResponse> _tData = (ArrayList<CourseItemInfoResponse>) data;
        if (CollectionUtils.isNotEmpty(_tData)) {
            // Only sizes 1 and 2 are handled. A null list, an empty list or a list of three or
            // more changes nothing, and the cards keep their previous binding.
            if (_tData.size() == 1) {
                left_card.bindData(_tData.get(0));
                right_card.setVisibility(View.GONE);
            } else if (_tData.size() == 2) {
                // The right card is made visible again because a recycled holder may have hidden
                // it for a one-item row.
                right_card.setVisibility(View.VISIBLE);
                left_card.bindData(_tData.get(0));
                right_card.bindData(_tData.get(1));
            }
        }
    }
}
