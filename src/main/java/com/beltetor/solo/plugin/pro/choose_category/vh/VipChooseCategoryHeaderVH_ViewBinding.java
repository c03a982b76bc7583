/*
 * Binds the header holder's title and description fields to views found in its item view. It
 * throws if either id is absent or has another type, and clears both fields on unbind.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChooseCategoryHeaderVH_ViewBinding implements Unbinder {
  private VipChooseCategoryHeaderVH target;

  @UiThread
  public VipChooseCategoryHeaderVH_ViewBinding(VipChooseCategoryHeaderVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChooseCategoryHeaderVH target = this.target;
    // unbind works only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
