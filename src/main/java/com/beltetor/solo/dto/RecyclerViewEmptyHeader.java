package com.beltetor.solo.dto;

import android.view.View;

/**
 * A blank header row of the given height; touches on it go to targetView when one is set.
 */
public class RecyclerViewEmptyHeader {

    public int height;
    public View targetView;

    public RecyclerViewEmptyHeader(int height) {
        this.height = height;
    }

    public RecyclerViewEmptyHeader(int height, View targetView) {
        this.height = height;
        this.targetView = targetView;
    }
}
