/*
 * Detects taps and long presses like RecyclerItemClickListener, for a RecyclerView whose adapter
 * is a LoadMoreAdapter. Touches on the footer row are sent to the footer's own item view and are
 * not reported to the OnItemClickListener. Touches on other rows are reported with their layout
 * position.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;

public class AdapterItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerItemClickListener.OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public AdapterItemClickListener(Context context, final RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Precondition: the RecyclerView's adapter must be a LoadMoreAdapter, otherwise
                // this cast throws ClassCastException.
                LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && AdapterItemClickListener.this.listener != null) {
                    int position = recyclerView.getChildLayoutPosition(childView);
                    // On the last row, while more data is expected, this returns the footer's
                    // current state type rather than an item type.
                    int viewType = adapter.getItemViewType(position);

                    // Footer rows are skipped by the item listener: the same motion event goes to
                    // the footer's item view, and returning true marks the tap as handled.
                    if (adapter.isLoadMoreType(viewType)) {
                        ((RecyclerView.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position)).itemView.dispatchTouchEvent(e);
                        return true;
                    }

                    return AdapterItemClickListener.this.listener.onItemClick(childView, position);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && AdapterItemClickListener.this.listener != null) {
                    int position = recyclerView.getChildLayoutPosition(childView);
                    int viewType = adapter.getItemViewType(position);

                    // Long presses on the footer are passed on the same way and never reach
                    // onItemLongClick.
                    if (adapter.isLoadMoreType(viewType)) {
                        ((RecyclerView.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position)).itemView.dispatchTouchEvent(e);
                        return;
                    }

                    AdapterItemClickListener.this.listener.onItemLongClick(childView, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // True after a detected tap takes the gesture away from the children, as in
        // RecyclerItemClickListener.
        if (gestureDetector.onTouchEvent(e)) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
