/*
 * Wires VipTextTrainingActivity's title and description text views and its score button from a
 * layout root, which is the window's decor view by default. Debounced clicks on the button go to
 * openScore. unbind nulls the views, detaches the listener, and throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipTextTrainingActivity_ViewBinding implements Unbinder {
  private VipTextTrainingActivity target;

  private View openScoreView;

  @UiThread
  public VipTextTrainingActivity_ViewBinding(VipTextTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTextTrainingActivity_ViewBinding(final VipTextTrainingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field or method if the view is absent
    // or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    openScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTextTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated unbind is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;

    openScoreView.setOnClickListener(null);
    openScoreView = null;
  }
}
