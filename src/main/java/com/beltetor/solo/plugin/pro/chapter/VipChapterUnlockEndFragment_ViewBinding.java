/*
 * Attaches a debounced click listener to tv_adjust_learning_plan that calls onAdjustLearningPlan;
 * no fields are set on the fragment. unbind removes that listener and clears the stored view, and
 * it throws if the binding was already cleared.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterUnlockEndFragment_ViewBinding implements Unbinder {
  private VipChapterUnlockEndFragment target;

  private View viewAdjustLearningPlan;

  @UiThread
  public VipChapterUnlockEndFragment_ViewBinding(
      final VipChapterUnlockEndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_adjust_learning_plan, "method 'onAdjustLearningPlan'");
    // Kept only so unbind can remove the listener, which releases the fragment the listener
    // captured.
    viewAdjustLearningPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustLearningPlan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterUnlockEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAdjustLearningPlan.setOnClickListener(null);
    viewAdjustLearningPlan = null;
  }
}
