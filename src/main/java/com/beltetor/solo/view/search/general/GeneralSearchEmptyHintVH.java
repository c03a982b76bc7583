/*
 * Shows a fixed empty-result hint in the waterfall list; its layout comes from the annotation, and
 * bindData has nothing to fill in.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.general_search_empty_hint_vh)
public class GeneralSearchEmptyHintVH extends BaseWaterfallViewHolder {
    public GeneralSearchEmptyHintVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
