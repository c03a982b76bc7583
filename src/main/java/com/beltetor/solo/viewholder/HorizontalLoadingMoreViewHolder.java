/*
 * A footer row for the horizontal load-more layout: it passes false to the base constructor and
 * binds nothing, so the layout shows as inflated.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_horizontal_list_load_more)
public class HorizontalLoadingMoreViewHolder extends BaseWaterfallViewHolder {

    public HorizontalLoadingMoreViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    public void bindData(int position, Object item, Context context) {

    }
}
