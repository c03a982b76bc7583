/*
 * Assigns UserDetailLearningVH's three TextView fields from views under the source view and clears
 * them again on unbind. The constructor must run before the holder reads those fields, and unbind
 * may run only once per binding.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class UserDetailLearningVH_ViewBinding implements Unbinder {
  private UserDetailLearningVH target;

  @UiThread
  public UserDetailLearningVH_ViewBinding(UserDetailLearningVH target, View source) {
    this.target = target;

    // Throws, with the quoted field name in its message, when the id is absent under source or the
    // view is not a TextView.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_time, "field 'tvLearningTime'", TextView.class);
    target.tvLearningDay = Utils.findRequiredViewAsType(source, R.id.tv_learning_day, "field 'tvLearningDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailLearningVH target = this.target;
    // Nulling this.target before clearing the fields makes a second unbind throw instead of
    // silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvLearningTime = null;
    target.tvLearningDay = null;
  }
}
