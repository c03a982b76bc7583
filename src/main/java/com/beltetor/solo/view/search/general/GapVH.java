/*
 * Holds the gap_vh spacer layout and has nothing to bind.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.gap_vh)
public class GapVH extends BaseWaterfallViewHolder {

    public GapVH(View itemView) {
        super(itemView,false);
    }

    /**
     * Empty because a gap carries no data.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
