/*
 * Holds one set of layout params; WindowModeHelper keeps the floating video's params here so a
 * later floating entry without params can reuse them.
 */
package com.beltetor.media.fullscreen;

import android.view.ViewGroup;

public class LayoutState {
    private ViewGroup.LayoutParams layoutParams;

    public LayoutState(){

    }

    public LayoutState(ViewGroup.LayoutParams layoutParams){
        this.layoutParams = layoutParams;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
}
