/*
 * Sizes an empty-state footer to fill the list. The constructor marks its height MATCH_PARENT, and
 * onAttachedToWindow replaces that with a pixel height once the row is attached to a parent.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_empty_footer)
public class TeacherEmptyFooterViewHolder extends BaseWaterfallViewHolder {

    public TeacherEmptyFooterViewHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // MATCH_PARENT is -1, so this test passes on first attach, and once a positive height is
        // set, later attaches skip it. A parent measured at 1600 px gives 1600. An unmeasured
        // parent (0) falls back to the visible height minus the host module's banner_height
        // dimension, e.g. 1800 - 300 = 1500.
        if (itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();
            if (parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            } else {
                itemView.getLayoutParams().height = DisplayUtils.getVisibleHeight() - DisplayUtils.getDimensionPx(R.dimen.banner_height);
            }
        }
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
    }
}
