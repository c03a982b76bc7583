package com.beltetor.library.image.photoview;

import android.view.View;

/**
 * A tap inside the displayed image. x and y are relative to the image, from 0 to 1.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
