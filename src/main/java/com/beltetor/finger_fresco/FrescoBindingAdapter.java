/*
 * Binds the src and quanlity layout attributes of a SimpleDraweeView to loadImageWithQuality;
 * either may be omitted, and a missing quality loads the full size.
 */
package com.beltetor.finger_fresco;

import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoBindingAdapter {
  @BindingAdapter(requireAll = false, value = {"src", "quanlity"})
  public static void setImageSource(SimpleDraweeView draweeView, String url, FingerFrescoUtil.Quanlity quanlity) {
    FingerFrescoUtil.loadImageWithQuality(draweeView, url, quanlity);
  }
}
