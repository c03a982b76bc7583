/*
 * A horizontal tab bar that floats over a RecyclerView and follows its sections. bind passes the
 * list, one tab item per section, and the adapter position where each section starts. It then adds
 * the tabs, registers a scroll listener and runs that listener once. On each scroll the listener
 * highlights the tab whose section holds the first visible item and positions the bar with
 * translationY. The bar rides on the first section while that section is below the top, is pushed
 * up as the last section leaves, and hides when the whole range is off-screen. Tapping a tab
 * scrolls the list to that section's start.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;

public class FloatNavigationView<T extends FloatNavigationView.NavigableItem> extends LinearLayout implements View.OnClickListener {

    /**
     * Section start positions, parallel to items and assumed ascending; the selection loop in
     * onScrolled depends on that order.
     */
    private int[] positions;
    private T[] items;
    private TuoLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Index of the highlighted tab. It starts at 0 and survives a rebind, so bind marks this index
     * active.
     */
    private int selectedIndex = 0;
    /**
     * First and last section starts, which bound where the bar is shown; setLastPosition can move
     * the end bound independently of positions.
     */
    private int startPosition;
    private int endPosition;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            FloatNavigationView recommendNavigation = FloatNavigationView.this;
            View firstView = layoutManager.findViewByPosition(startPosition);
            View lastView = layoutManager.findViewByPosition(endPosition);
            int firstPosition = layoutManager.findFirstVisibleItemPosition();

            // Picks i with positions[i] <= first visible < positions[i+1], or the last i when
            // first visible is at or past its start. With positions {2,5,9}, first visible 6 gives
            // 1, 12 gives 2, and 1 leaves the selection unchanged.
            int positionLength = positions.length;
            for (int i = 0; i < positionLength; i++) {
                int j = i + 1;
                if (j < positionLength) {
                    if (positions[i] <= firstPosition && positions[j] > firstPosition) {
                        if (i != selectedIndex) {
                            selectIndex(i);
                        }
                    }
                }
                if (j == positionLength) {
                    if (positions[i] <= firstPosition && i != selectedIndex) {
                        selectIndex(i);
                    }
                }
            }

            // While the first section's view is still below the list top, the bar is drawn at that
            // view's top, so it sits on the section rather than at the top.
            if (firstView != null && firstView.getY() > 0) {
                recommendNavigation.setVisibility(VISIBLE);
                recommendNavigation.setTranslationY(firstView.getY());
                return;
            }
            // offsetY puts the bar's bottom on the last section's bottom. With the last view at y
            // -380, height 400 and bar height 50, offsetY is -30, which is below the clamped
            // current y of 0, so the bar is pushed 30 px up.
            if (lastView != null) {
                recommendNavigation.setVisibility(VISIBLE);
                // keep the bar above the bottom edge of the last section
                float offsetY = lastView.getY() + lastView.getHeight() - recommendNavigation.getHeight();
                float currentY;
                if (recommendNavigation.getY() < 0) {
                    currentY = 0;
                } else {
                    currentY = recommendNavigation.getY();
                }
                if (offsetY < currentY) {
                    recommendNavigation.setVisibility(VISIBLE);
                    setTranslationY(offsetY);
                    return;
                }
            }
            // Neither anchor applied. The bar hides when the visible range lies wholly before the
            // start or after the end, and otherwise pins to the top.
            if (layoutManager.findLastVisibleItemPosition() < startPosition) {
                recommendNavigation.setVisibility(GONE);
            } else if (layoutManager.findFirstVisibleItemPosition() > endPosition) {
                recommendNavigation.setVisibility(GONE);
            } else {
                recommendNavigation.setVisibility(VISIBLE);
                recommendNavigation.setTranslationY(0);
            }

        }
    };

    public FloatNavigationView(Context context) {
        this(context, null);
    }

    public FloatNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
    }

    /**
     * positions must be non-empty because its first and last entries are read. The list's layout
     * manager must be a TuoLinearLayoutManager, or the cast throws.
     */
    public FloatNavigationView bind(RecyclerView recyclerView, T[] items, int[] positions) {
        removeAllViews();
        setVisibility(VISIBLE);
        this.items = items;
        this.recyclerView = recyclerView;
        this.positions = positions;
        this.startPosition = positions[0];
        this.endPosition = positions[positions.length - 1];
        this.positions = positions;
        layoutManager = (TuoLinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setCalculateTime(false);
        for (int i = 0; i < items.length; i++) {
            items[i].getView().setOnClickListener(this);
            items[i].setActive(i == selectedIndex);
            addView(items[i].getView());
        }
        invalidate();
        recyclerView.addOnScrollListener(scrollListener);
        // Runs the scroll handler once with zero deltas, so the highlighted tab and the bar
        // position match the list before the user scrolls.
        scrollListener.onScrolled(recyclerView, 0, 0);
        return this;
    }

    public void setLastPosition(int position){
        this.endPosition = position;
    }

    /**
     * Marks the tapped tab active, then scrolls. If the section start is laid out, smoothScrollBy
     * its y brings it to the top; otherwise smoothScrollToPosition is posted to run later.
     * selectedIndex is not changed here; the scroll listener updates it as the list moves.
     */
    @Override
    public void onClick(View view) {

        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof NavigableItem) {
                items[i].setActive(view.equals(items[i].getView()));
            }

            if (view.equals(items[i].getView())) {
                View targetView = layoutManager.findViewByPosition(positions[i]);
                if (targetView == null) {
                    final int position = positions[i];
                    post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(position);
                        }
                    });
                } else {
                    recyclerView.smoothScrollBy(0, (int) targetView.getY());
                }
            }
        }

    }

    /**
     * Stores the index and calls setActive on every tab: true for that index only, false for the
     * rest.
     */
    private void selectIndex(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < items.length; i++) {
            if (index == i) {
                items[i].setActive(true);
            } else {
                items[i].setActive(false);
            }

        }
    }


    /**
     * Contract for a tab: setActive is told whether this tab is current, and getView returns the
     * view that is added to the bar and matched by equals in onClick.
     */
    public static interface NavigableItem {
        public void setActive(boolean isShow);

        public View getView();
    }


}
