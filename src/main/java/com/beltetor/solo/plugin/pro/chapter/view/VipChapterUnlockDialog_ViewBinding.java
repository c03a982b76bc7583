/*
 * Binds VipChapterUnlockDialog's two text fields and routes the confirm and stay buttons to
 * onConfirmClicked and onStayClicked through debouncing listeners. unbind clears the fields and
 * detaches both listeners. The button views are not stored on the dialog; they are cached here
 * only for unbind.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterUnlockDialog_ViewBinding implements Unbinder {
  private VipChapterUnlockDialog target;

  private View confirmView;

  private View stayView;

  @UiThread
  public VipChapterUnlockDialog_ViewBinding(final VipChapterUnlockDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    // The confirm button is a required view, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay, "method 'onStayClicked'");
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterUnlockDialog target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvSubDesc = null;

    // Detaching the listeners stops later clicks from reaching the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    stayView.setOnClickListener(null);
    stayView = null;
  }
}
