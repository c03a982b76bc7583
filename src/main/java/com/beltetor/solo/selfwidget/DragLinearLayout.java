package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;

/**
 * Vertical layout whose draggable children can be reordered: a long press on a child's drag
 * handle picks the child up, it follows the finger, and passing the middle of a neighbour swaps
 * the two. The listener hears each swap and the end of the drag. Inside a scroll view (set with
 * setContainerScrollView) the scroll view scrolls when the dragged child nears its edges.
 */
public class DragLinearLayout extends LinearLayout {

    private static final int EDGE_SCROLL_STEP = 20;

    private final HashMap<View, View> dragHandles = new HashMap<>();

    private OnViewSwapListener onViewSwapListener;

    private ScrollView containerScrollView;

    private boolean canDrag = true;

    private View draggedView;

    private float lastTouchY;

    private final Rect scrollRect = new Rect();

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener onViewSwapListener) {
        this.onViewSwapListener = onViewSwapListener;
    }

    public void setContainerScrollView(ScrollView containerScrollView) {
        this.containerScrollView = containerScrollView;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isDragging() {
        return draggedView != null;
    }

    /**
     * Adds child at the end and makes it draggable by dragHandle.
     */
    public void addDragView(View child, View dragHandle) {
        addView(child);
        setViewDraggable(child, dragHandle);
    }

    public void addDragView(View child, View dragHandle, int index) {
        addView(child, index);
        setViewDraggable(child, dragHandle);
    }

    /**
     * Makes an existing child draggable; a long press on dragHandle starts the drag.
     */
    public void setViewDraggable(final View child, View dragHandle) {
        dragHandles.put(child, dragHandle);
        dragHandle.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!canDrag || indexOfChild(child) < 0) {
                    return false;
                }
                startDrag(child);
                return true;
            }
        });
    }

    public void removeDragView(View child) {
        View handle = dragHandles.remove(child);
        if (handle != null) {
            handle.setOnLongClickListener(null);
        }
        if (child == draggedView) {
            draggedView = null;
        }
        removeView(child);
    }

    private void startDrag(View child) {
        draggedView = child;
        draggedView.setAlpha(0.8f);
        draggedView.bringToFront();
        lastTouchY = -1;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return draggedView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (draggedView != null) {
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (lastTouchY < 0) {
                    lastTouchY = y;
                }
                draggedView.setTranslationY(draggedView.getTranslationY() + y - lastTouchY);
                lastTouchY = y;
                swapWithNeighbourIfPassed();
                scrollContainerIfAtEdge();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void swapWithNeighbourIfPassed() {
        int index = indexOfChild(draggedView);
        float draggedCenter = draggedView.getTop() + draggedView.getTranslationY() + draggedView.getHeight() / 2f;
        View neighbour = null;
        int neighbourIndex = -1;
        if (index > 0) {
            View above = getChildAt(index - 1);
            if (draggedCenter < above.getTop() + above.getHeight() / 2f) {
                neighbour = above;
                neighbourIndex = index - 1;
            }
        }
        if (neighbour == null && index < getChildCount() - 1) {
            View below = getChildAt(index + 1);
            if (draggedCenter > below.getTop() + below.getHeight() / 2f) {
                neighbour = below;
                neighbourIndex = index + 1;
            }
        }
        if (neighbour == null || !dragHandles.containsKey(neighbour)) {
            return;
        }
        int oldTop = draggedView.getTop();
        float visualTop = oldTop + draggedView.getTranslationY();
        removeViewAt(index);
        addView(draggedView, neighbourIndex);
        // After the next layout the view moves to its new slot; keep it under the finger until
        // then by measuring the new top now.
        measureAndLayoutNow();
        draggedView.setTranslationY(visualTop - draggedView.getTop());
        if (onViewSwapListener != null) {
            onViewSwapListener.onSwap(draggedView, index, neighbour, neighbourIndex);
        }
    }

    private void measureAndLayoutNow() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    private void scrollContainerIfAtEdge() {
        if (containerScrollView == null) {
            return;
        }
        containerScrollView.getDrawingRect(scrollRect);
        float draggedTop = draggedView.getTop() + draggedView.getTranslationY() + getTop();
        float draggedBottom = draggedTop + draggedView.getHeight();
        if (draggedTop < scrollRect.top) {
            containerScrollView.smoothScrollBy(0, -EDGE_SCROLL_STEP);
        } else if (draggedBottom > scrollRect.bottom) {
            containerScrollView.smoothScrollBy(0, EDGE_SCROLL_STEP);
        }
    }

    private void endDrag() {
        draggedView.setTranslationY(0);
        draggedView.setAlpha(1f);
        draggedView = null;
        getParent().requestDisallowInterceptTouchEvent(false);
        requestLayout();
        if (onViewSwapListener != null) {
            onViewSwapListener.onSwapFinished();
        }
    }

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);

        void onSwapFinished();
    }
}
