/*
 * Binds the load-more fragment's description text and its tap target. tvDesc is looked up and
 * stored on the fragment, while tv_load_more only gets a debounced listener that calls onLoadMore.
 * unbind clears the field and removes the listener, and it throws if called again.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterChangeFragment_ViewBinding implements Unbinder {
  private VipChapterChangeFragment target;

  private View viewLoadMore;

  @UiThread
  public VipChapterChangeFragment_ViewBinding(final VipChapterChangeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more, "method 'onLoadMore'");
    // Stored only so unbind can take the listener off this view again.
    viewLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterChangeFragment target = this.target;
    // A second unbind fails here instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
  }
}
