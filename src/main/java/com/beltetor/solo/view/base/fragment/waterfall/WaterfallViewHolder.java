package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

/**
 * Waterfall cell built from a layout. With the one-argument constructor the cell takes the full
 * width and wraps its height; pass false to keep the layout params of the inflated layout.
 */
public abstract class WaterfallViewHolder extends BaseWaterfallViewHolder {

    public WaterfallViewHolder(View itemView) {
        super(itemView);
    }

    public WaterfallViewHolder(View itemView, boolean layoutParamsMatchParent) {
        super(itemView, layoutParamsMatchParent);
    }

    public WaterfallViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
