/*
 * Assigns UserDetailTeacherVH's two TextViews and its LinearLayout from the source view and clears
 * all three on unbind. The holder must not use these fields after unbind, and unbind may be called
 * only once.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class UserDetailTeacherVH_ViewBinding implements Unbinder {
  private UserDetailTeacherVH target;

  @UiThread
  public UserDetailTeacherVH_ViewBinding(UserDetailTeacherVH target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if an id is missing under source or its view has a
    // different type.
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llAppraise = Utils.findRequiredViewAsType(source, R.id.ll_appraise, "field 'llAppraise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailTeacherVH target = this.target;
    // Nulling this.target before clearing the fields makes any second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrg = null;
    target.tvCategory = null;
    target.llAppraise = null;
  }
}
