/*
 * Assigns UserDetailOrgVH's two TextView fields from the source view and clears them on unbind.
 * unbind throws if called a second time.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class UserDetailOrgVH_ViewBinding implements Unbinder {
  private UserDetailOrgVH target;

  @UiThread
  public UserDetailOrgVH_ViewBinding(UserDetailOrgVH target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not a TextView.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvEvaluationDesc = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_desc, "field 'tvEvaluationDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailOrgVH target = this.target;
    // Clearing this.target first is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvEvaluationDesc = null;
  }
}
