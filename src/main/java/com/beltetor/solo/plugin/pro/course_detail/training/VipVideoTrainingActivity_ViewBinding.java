/*
 * Connects the activity's open-score view to its openScore method on bind, and disconnects it on
 * unbind.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipVideoTrainingActivity_ViewBinding implements Unbinder {
  private VipVideoTrainingActivity target;

  private View openScoreView;

  @UiThread
  public VipVideoTrainingActivity_ViewBinding(VipVideoTrainingActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoTrainingActivity_ViewBinding(final VipVideoTrainingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    openScoreView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling openScore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openScoreView.setOnClickListener(null);
    openScoreView = null;
  }
}
