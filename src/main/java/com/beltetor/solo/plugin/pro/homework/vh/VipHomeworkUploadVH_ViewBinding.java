/*
 * Connects VipHomeworkUploadVH's upload button to onViewClicked and undoes that on unbind.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkUploadVH_ViewBinding implements Unbinder {
  private VipHomeworkUploadVH target;

  /**
   * Kept so unbind can remove the click listener; the holder has no view fields to clear.
   */
  private View uploadView;

  @UiThread
  public VipHomeworkUploadVH_ViewBinding(final VipHomeworkUploadVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    uploadView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, then calls onViewClicked on the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
