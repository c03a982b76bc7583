/*
 * Footer row for a list whose items are all loaded, inflated from vh_footer_all_loaded.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_footer_all_loaded)
public class AllLoadedFooterViewHolder extends BaseWaterfallViewHolder {

    public AllLoadedFooterViewHolder(View itemView, Context context) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data == null) {
            return;
        }
        // The data is an optional background drawable id: null or an id of 0 or less keeps the
        // layout's own background, and a positive id replaces it.
        int bgResId = (int) data;
        if (bgResId > 0) {
            itemView.setBackgroundResource(bgResId);
        }
    }
}
