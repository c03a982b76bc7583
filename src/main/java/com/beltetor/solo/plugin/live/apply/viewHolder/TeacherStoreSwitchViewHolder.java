/*
 * Shows two tabs, "在售课程" on the left and "关于讲师" on the right. Clicking a tab selects it, deselects
 * the other and posts a ModeHolder on the event bus: 3 for the left tab and 4 for the right.
 * bindData only rewrites the left tab's label with the course count from a TeacherStoreQuery. It
 * leaves the selection alone, so a rebind keeps the tab the user picked.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.models.model.TeacherStoreQuery;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.view.TeacherTabItem;
import com.beltetor.solo.plugin.live.manage.holder.ModeHolder;
import com.beltetor.solo.selfwidget.ColorSpan;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_store_switch)
public class TeacherStoreSwitchViewHolder extends BaseWaterfallViewHolder {

    private TeacherTabItem tab_left;
    private TeacherTabItem tab_right;

    public TeacherStoreSwitchViewHolder(View itemView, Context context) {
        super(itemView, context);
        tab_left = (TeacherTabItem) itemView.findViewById(R.id.tab_left);
        tab_right = (TeacherTabItem) itemView.findViewById(R.id.tab_right);
        tab_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_left.select();
                tab_right.deselect();
                EventBusUtils.post(new ModeHolder(3));
            }
        });
        tab_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_right.select();
                tab_left.deselect();
                EventBusUtils.post(new ModeHolder(4));
            }
        });
        tab_left.setDesc("在售课程");
        tab_right.setDesc("关于讲师");

        // A newly created holder starts with the left tab selected. No event is posted here, only
        // on clicks.
        tab_left.select();
        tab_right.deselect();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TeacherStoreQuery _tData = (TeacherStoreQuery) data;
        // The label's first four characters are "在售课程", so the spans from index 4 to the end style
        // only the bracketed count. For example, a count of 12 gives "在售课程(12)", of length 8, and
        // the spans cover "(12)".
        SpannableString spannableString = new SpannableString(String.format("在售课程(%d)", _tData.getCourseItemCount()));
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_9)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span uses the same 4-to-end range as the size span, so the bracketed count is
        // both smaller (sp_9) and colored deepSplitColor.
        ColorSpanConfig colorSpanConfig = new ColorSpanConfig(context, 4, spannableString.length(), R.color.deepSplitColor);
        spannableString.setSpan(new ColorSpan(colorSpanConfig), 4, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab_left.setDesc(spannableString);
    }
}
