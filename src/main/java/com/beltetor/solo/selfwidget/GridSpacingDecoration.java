package com.beltetor.solo.selfwidget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid: spacing between columns and below every row, none at
 * the outer edges. Cells that span the whole row get no side gaps.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    private final GridLayoutManager layoutManager;

    public GridSpacingDecoration(int spacing, GridLayoutManager layoutManager) {
        this.spacing = spacing;
        this.layoutManager = layoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, spacing);
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + spanSize) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
