/*
 * Connects the coupon view holder's four text fields to views of the inflated row and clears them
 * again. The constructor looks up each view by id and type in the source view and fails if one is
 * absent. unbind sets the fields to null so the holder no longer references the views.
 */
package com.beltetor.solo.plugin.live.course.coupon.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.live.R;

public class C2CCourseCouponVH_ViewBinding implements Unbinder {
  private C2CCourseCouponVH target;

  @UiThread
  public C2CCourseCouponVH_ViewBinding(C2CCourseCouponVH target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2CCourseCouponVH target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvGet = null;
  }
}
