/*
 * Pads grid items on their outer side with the wide spacing and on the side facing a neighbour
 * with the narrow spacing. It uses the span lookup to tell whether an item ends its row.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private GridLayoutManager gridLayoutManager = null;

    private int spacing;
    private int smallSpacing;

    public GridSpacingItemDecoration() {
        spacing = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        // The narrow spacing is an integer third of the wide one; for example 45 px gives 15.
        smallSpacing = spacing / 3;
    }

    public GridSpacingItemDecoration(int spacing, int smallSpacing) {
        this.spacing = spacing;
        this.smallSpacing = smallSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Cached on the first call. The casts need the RecyclerView to use a GridLayoutManager
        // whose lookup is a TuoSpanSizeLoopup.
        if (gridLayoutManager == null) {
            gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        }
        int position = parent.getChildAdapterPosition(view);
        TuoSpanSizeLoopup tuoSpanSizeLoopup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
        int total = tuoSpanSizeLoopup.getPrevTotalSpanSize(position) + tuoSpanSizeLoopup.getSpanSize(position);
        // Spans filled up to and including this item; a multiple of the span count means the item
        // closes its row. With 6 spans and items of 3, the first reaches 3 and gets the wide
        // spacing on its left, and the second reaches 6 and gets it on its right.
        if (total % gridLayoutManager.getSpanCount() == 0) {
            outRect.left = smallSpacing;
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = smallSpacing;
        }

    }
}
