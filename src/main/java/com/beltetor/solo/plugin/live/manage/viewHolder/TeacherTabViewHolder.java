/*
 * Draws a two-tab header, live and evaluation, whose look depends on the currentTab field.
 * bindData highlights the live tab when currentTab is 0 and the evaluation tab for any other
 * value. The highlighted tab gets the primary text color and the other the secondary color, and
 * the left or right triangle marks the chosen side.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_tab)
public class TeacherTabViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_live_tab;
    private TextView tv_evaluation_tab;
    private ImageView iv_tri_left;
    private ImageView iv_tri_right;
    /**
     * Selected tab index: 0 picks the live tab, and any other value picks the evaluation tab.
     */
    private int currentTab = 0;

    public TeacherTabViewHolder(View view) {
        super(view);
        tv_live_tab = (TextView) view.findViewById(R.id.tv_live_tab);
        tv_evaluation_tab = (TextView) view.findViewById(R.id.tv_evaluation_tab);
        iv_tri_left = (ImageView) view.findViewById(R.id.iv_tri_left);
        iv_tri_right = (ImageView) view.findViewById(R.id.iv_tri_right);
        view.findViewById(R.id.rel_live_tab).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.rel_evaluation_tab).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void bindData(int position, Object t, final Context context) {
        // Both branches set both tab colors and both triangle visibilities, so a recycled view
        // never keeps styling from an earlier bind.
        if (currentTab == 0) {
            tv_live_tab.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryTextColor));
            tv_evaluation_tab.setTextColor(DisplayUtils
                    .getColorValue(com.beltetor.solo.host.R.color.secondaryTextColor));
            iv_tri_left.setVisibility(View.VISIBLE);
            iv_tri_right.setVisibility(View.GONE);
        } else {
            tv_live_tab.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.secondaryTextColor));
            tv_evaluation_tab.setTextColor(DisplayUtils
                    .getColorValue(com.beltetor.solo.host.R.color.primaryTextColor));
            iv_tri_left.setVisibility(View.GONE);
            iv_tri_right.setVisibility(View.VISIBLE);
        }
    }
}
