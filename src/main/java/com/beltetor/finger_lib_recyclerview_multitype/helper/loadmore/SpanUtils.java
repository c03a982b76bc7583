/*
 * Helps a footer row take a whole row on grid layouts. setupFullSpan forwards attachment to the
 * wrapped adapter, then wraps the GridLayoutManager's current SpanSizeLookup. A SpanSizeProvider
 * then picks each position's span size and is given that earlier lookup. setFullSpan does the same
 * job for staggered grids through the item's layout params.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class SpanUtils {

    public static void setupFullSpan(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeProvider provider) {
        // Forwarding first lets the wrapped adapter install its own lookup before that lookup is
        // captured below.
        adapter.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return provider.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered layout params have a full-span flag; views under other layout managers
        // are left as they are.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public interface SpanSizeProvider {

        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
    }
}
