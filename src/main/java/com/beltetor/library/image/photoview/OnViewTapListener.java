package com.beltetor.library.image.photoview;

import android.view.View;

/**
 * A tap anywhere on the view. x and y are view coordinates in pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
