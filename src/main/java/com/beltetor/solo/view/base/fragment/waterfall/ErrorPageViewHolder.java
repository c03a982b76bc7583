/*
 * Full-page error row inflated from empty_error_page. When it is attached without a real height,
 * it stretches to fill the list.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.empty_error_page)
public class ErrorPageViewHolder extends BaseWaterfallViewHolder {


    public ErrorPageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Heights of 0 or less count as unsized, which includes MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2). The parent's measured height is used when it exists. Before the parent has been
        // measured, the visible screen height minus the banner height is used instead.
        if (itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();
            if (parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            } else {
                itemView.getLayoutParams().height = DisplayUtils.getVisibleHeight() - DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.banner_height);
            }
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
