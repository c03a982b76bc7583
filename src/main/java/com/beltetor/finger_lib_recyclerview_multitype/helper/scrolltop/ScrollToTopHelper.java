/*
 * Adds a ScrollToTopListener to the list, so the button appears after the list scrolls past
 * scaleFactor times its height and a tap on it returns the list to the top.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.scrolltop;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollToTopHelper {

    public static void attach(RecyclerView recyclerView, View floatingButton, @Nullable float scaleFactor) {
        recyclerView.addOnScrollListener(new ScrollToTopListener(recyclerView.getContext(), floatingButton, scaleFactor));
    }

}
