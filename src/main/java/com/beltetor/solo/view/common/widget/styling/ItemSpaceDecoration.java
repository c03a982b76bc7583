/*
 * Adds a fixed offset on the left of every RecyclerView item and also on the right of the last
 * item. For example, space 8 with three items side by side gives four gaps of 8.
 */
package com.beltetor.solo.view.common.widget.styling;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ItemSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect != null) {
            outRect.left = space;
            // The last item is found by comparing the view's position with the layout manager's
            // item count minus one.
            if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                outRect.right = space;
            }
        }
    }
}
