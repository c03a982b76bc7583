/*
 * Records where a view sat in normal mode: its parent, its index among the parent's children and
 * its layout params. WindowModeHelper fills it in saveState and reads it in exitFullscreen to put
 * the view back in the same place.
 */
package com.beltetor.media.fullscreen;

import android.view.ViewGroup;

public class WindowState {
    //index in parent
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    //parent container
    private ViewGroup parent;

    public WindowState(){

    }

    public WindowState(int index, ViewGroup.LayoutParams layoutParams, ViewGroup parent) {
        this.index = index;
        this.layoutParams = layoutParams;
        this.parent = parent;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }
}
