/*
 * Turns a plain View into a full-width blank bar 10dp high with a gray_white background; bindData
 * ignores its position and data.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = View.class)
public class WaterfallListBlankBarVH extends BaseWaterfallViewHolder{

    public WaterfallListBlankBarVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The layout params are rebuilt on each bind, converting 10dp with the application's
        // display metrics.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), 10.0f));
        itemView.setLayoutParams(layoutParams);
        // The color comes from the resources of the item view's own context.
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_white));
    }
}
