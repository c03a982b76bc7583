package com.beltetor.solo.selfwidget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid layout manager that swallows the "inconsistency detected" crash RecyclerView throws when
 * the data changes during a layout pass; the next layout pass corrects the view.
 */
public class TuoGridLayoutManager extends GridLayoutManager {

    public TuoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TuoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
