/*
 * Load-more footer row from vh_footer_loading_more. The layout alone shows its state, so bindData
 * is empty.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_footer_loading_more)
public class LoadingMoreFooterViewHolder extends BaseWaterfallViewHolder {

    public LoadingMoreFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
