package com.beltetor.solo.plugin.score.score.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list manager for the track panel: the list is as tall as its tracks, but never taller
 * than MAX_VISIBLE rows, so a song with many tracks scrolls inside the panel.
 */
public class FSTrackListLayoutManager extends LinearLayoutManager {

    private static final int MAX_VISIBLE = 4;

    private final int trackCount;

    public FSTrackListLayoutManager(Context context, int trackCount) {
        super(context, VERTICAL, false);
        this.trackCount = trackCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int rows = Math.min(trackCount, MAX_VISIBLE);
        if (rows <= 0 || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        int rowHeight = first.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(first);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = rowHeight * rows + getPaddingTop() + getPaddingBottom();
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }
}
