/*
 * Binds the package header holder's title and description fields to views in its item view. It
 * throws if either id is missing or has another type, and nulls both fields on unbind.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipPackageChooseCategoryHeaderVH_ViewBinding implements Unbinder {
  private VipPackageChooseCategoryHeaderVH target;

  @UiThread
  public VipPackageChooseCategoryHeaderVH_ViewBinding(VipPackageChooseCategoryHeaderVH target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPackageChooseCategoryHeaderVH target = this.target;
    // unbind can run once. After it clears target, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
