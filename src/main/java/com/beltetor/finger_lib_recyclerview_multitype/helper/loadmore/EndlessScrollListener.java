/*
 * Calls onLoadMore when scrolling comes to rest with the final position visible. Each scroll-state
 * change reads the item count and the last visible position from a linear or staggered layout
 * manager. loading starts true and is cleared the first time the count differs from previousTotal.
 * After that a call needs at least one visible child, the last visible position equal to count
 * minus 1, and an idle scroll state.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts at 0 and follows the count each time loading is cleared.
     */
    private int previousTotal;
    private boolean loading = true;
    private int totalItemCount;
    private int lastVisibleItem;

    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private int[] lastPositions;

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // GridLayoutManager is a LinearLayoutManager, so grids take this branch.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
        } else if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            staggeredLayoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
            lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
        }
        int visibleItemCount = view.getChildCount();
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        } else if (staggeredLayoutManager != null) {
            totalItemCount = staggeredLayoutManager.getItemCount();
            // Only span 0's last visible position is compared with the final index.
            lastVisibleItem = lastPositions[0];
        }
        if (loading) {
            // Example: previousTotal 0 and a first count of 21 clear loading and record 21. A
            // shrink, such as after a reset, is recorded the same way.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            } else if (totalItemCount < previousTotal) {
                previousTotal = totalItemCount;
                loading = false;
            }
        }
        // Example: with 20 items plus a footer the count is 21, so the call needs position 20 to
        // be the last one visible. The idle check excludes the state changes that fire when a drag
        // or fling starts.
        if (!loading && visibleItemCount > 0 && (totalItemCount - 1) == lastVisibleItem && view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
