/*
 * Base for rows that take EventBus events only while they are on screen. Attaching a row registers
 * it, and either detaching that row or detaching the whole RecyclerView unregisters it.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.view.View;

import com.beltetor.library.util.EventBusUtils;

public abstract class WaterfallEventBusRecyclerViewHolder extends BaseWaterfallViewHolder {


    public WaterfallEventBusRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public WaterfallEventBusRecyclerViewHolder(View itemView, boolean rootViewIsLayout) {
        super(itemView, rootViewIsLayout);
    }

    @Override
    public void onAttachedToWindow() {
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
    }

    /**
     * Also unregisters when the RecyclerView itself detaches, in addition to the per-row detach.
     */
    @Override
    public void onRecyclerViewDetachedFromWindow() {
        EventBusUtils.unregister(this);
    }
}
