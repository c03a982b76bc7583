/*
 * Adds up vertical scroll by applying each dy to an unattached View and reading back its scrollY.
 * The threshold and the button's click handler are set on the first scroll that finds a nonzero
 * threshold. The button is shown or hidden on that running total. reset zeroes the total and hides
 * the button.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.scrolltop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollToTopListener extends RecyclerView.OnScrollListener {

    private View floatingButton;
    private View scroller;

    private int threshold = 0;
    private int doubleThreshold = 0;
    /**
     * Static, so all instances share it and each constructor call replaces it.
     */
    private static float scaleFactor = 1.1f;

    public ScrollToTopListener(Context context, View floatingButton, @Nullable float scaleFactor) {
        this.floatingButton = floatingButton;
        ScrollToTopListener.scaleFactor = scaleFactor;

        // Never attached to a window; it only stores the running scroll offset.
        scroller = new View(context);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        scroller.scrollBy(0, dy);

        int recyclerViewHeight = recyclerView.getMeasuredHeight();
        int scrollY = scroller.getScrollY();

        // Example: a height of 1000 and a factor of 1.1 give a threshold of 1100 and a double
        // threshold of 2200. If the height is still 0, the threshold stays 0 and is computed again
        // on the next scroll.
        if (threshold == 0) {
            threshold = (int) (recyclerViewHeight * scaleFactor);
            doubleThreshold = threshold * 2;

            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Below the double threshold the list animates back to the top. From farther
                    // down it jumps, and reset then zeroes the stored offset.
                    if (scroller.getScrollY() < doubleThreshold) {
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        recyclerView.scrollToPosition(0);
                        reset();
                    }
                }
            });
        }

        // With threshold 1100, scrolling down past 1200 shows the button, and scrolling up through
        // 1000 hides it.
        if (scrollY > threshold && dy > 0 && floatingButton.getVisibility() != View.VISIBLE) {
            floatingButton.setVisibility(View.VISIBLE);
        }

        if (scrollY < threshold && dy < 0 && floatingButton.getVisibility() == View.VISIBLE) {
            floatingButton.setVisibility(View.GONE);
        }
    }

    public void reset() {
        scroller.scrollBy(0, -scroller.getScrollY());
        floatingButton.setVisibility(View.GONE);
    }
}
