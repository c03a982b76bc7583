/*
 * Generated ButterKnife binding that finds tv_update in the source view and routes its clicks to
 * the target's onUpdateHomework through a debouncing listener. The view is kept so that unbind can
 * detach the listener.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkNotCommentedView_ViewBinding implements Unbinder {
  private VipHomeworkNotCommentedView target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewTvUpdate;

  @UiThread
  public VipHomeworkNotCommentedView_ViewBinding(VipHomeworkNotCommentedView target) {
    this(target, target);
  }

  @UiThread
  public VipHomeworkNotCommentedView_ViewBinding(final VipHomeworkNotCommentedView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onUpdateHomework'");
    viewTvUpdate = view;
    // The debouncing listener collapses rapid repeated taps, so one quick burst posts a single
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateHomework();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkNotCommentedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener releases the anonymous class that holds the target.
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
