package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.view.base.UserSession;

/**
 * Waterfall cell that takes the full width and wraps its height, with hooks for cells that hold
 * players or listeners: onChildViewDetachedFromWindow runs when the cell scrolls out of the list.
 */
public abstract class WaterfallViewHolder2 extends BaseWaterfallViewHolder {

    public WaterfallViewHolder2(View itemView) {
        super(itemView);
    }

    public WaterfallViewHolder2(View itemView, Context context) {
        super(itemView);
    }

    public void onChildViewDetachedFromWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onChildViewDetachedFromWindow();
    }

    protected boolean isAuthLogined() {
        return UserSession.getInstance().isLoggedIn();
    }
}
