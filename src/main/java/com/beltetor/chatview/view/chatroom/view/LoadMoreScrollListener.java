/*
 * Turns RecyclerView scroll callbacks into onReachTop and onReachBottom for lists using a
 * LinearLayoutManager. onScrolled caches the item count and visible positions, fires onReachBottom
 * whenever the last item is visible, and fires onReachTop when moving up near the top.
 * onScrollStateChanged reuses those cached values to also fire onReachTop when a drag starts at
 * the top. setEnabled gates only the top callbacks.
 */
package com.beltetor.chatview.view.chatroom.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    /**
     * Cached by onScrolled; onScrollStateChanged reads them, so they reflect the last scroll
     * event, not a fresh layout query.
     */
    private int itemCount, firstVisiblePosition, lastVisiblePosition;
    private boolean enabled = true;
    private int dy = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager temp = recyclerView.getLayoutManager();
        if (temp instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition == itemCount - 1) {
                onReachBottom();
            }
            this.dy = dy;
            if (enabled && canLoadMore(dy, recyclerView.getScrollState())) {
                onReachTop();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        boolean isEmpty = itemCount == 0;
        boolean behindTop = dy <= 0;
        if (enabled && (isEmpty || firstVisiblePosition == 0) && newState == RecyclerView.SCROLL_STATE_DRAGGING && behindTop) {
            onReachTop();
        }
    }

    /**
     * Upward or zero movement within the first two items, or an empty list, qualifies:
     * firstVisible 1 with dy -12 is true, firstVisible 2 is false.
     */
    private boolean canLoadMore(int dy, int state) {
        boolean behindTop = dy <= 0;
        boolean isEmpty = itemCount == 0;
        boolean nearTop = firstVisiblePosition < 2;
        return behindTop && (isEmpty || nearTop);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 加载回调
     */
    public abstract void onReachTop();

    public abstract void onReachBottom();
}
