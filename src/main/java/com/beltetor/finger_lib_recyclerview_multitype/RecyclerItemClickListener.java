/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. The RecyclerView passes
 * each event to onInterceptTouchEvent, which feeds it to one GestureDetector. The detector's
 * single-tap and long-press handlers find the child view under the touch point and report it, with
 * its layout position, to the OnItemClickListener. Nothing is reported when the touch misses every
 * child or the listener is null.
 */
package com.beltetor.finger_lib_recyclerview_multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        /**
         * The returned value becomes the tap handler's result, which the gesture detector returns
         * for the up event that ends the tap.
         */
        boolean onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && RecyclerItemClickListener.this.listener != null) {
                    // Layout position is what is drawn on screen, which can differ from the
                    // adapter position just after a data change.
                    return RecyclerItemClickListener.this.listener.onItemClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Returning true makes the RecyclerView send the rest of this gesture to the empty
        // onTouchEvent instead of to the child under the finger.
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
