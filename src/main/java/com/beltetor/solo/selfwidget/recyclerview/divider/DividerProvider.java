/*
 * Groups per-position callback interfaces for drawing dividers: colour, four margins, vertical and
 * horizontal size, and whether to hide. Each callback takes the item position and the
 * RecyclerView, so values can differ per item.
 */
package com.beltetor.solo.selfwidget.recyclerview.divider;

import android.support.v7.widget.RecyclerView;

public interface DividerProvider {

    interface ColorProvider {
        int color(int position, RecyclerView parent);
    }

    interface MarginProvider {

        int dividerTopMargin(int position, RecyclerView parent);

        int dividerBottomMargin(int position, RecyclerView parent);

        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    interface SizeProvider {

        int dividerVerSize(int position, RecyclerView parent);

        int dividerHorSize(int position, RecyclerView parent);
    }

    interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

}
