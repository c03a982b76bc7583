/*
 * Finds VipCouponVH's seven views by id in the item view and assigns them to its fields; unbind
 * clears them again. Binding fails when a view is missing or has another type, and the error
 * message names the field. The constructor runs on the UI thread. unbind can run only once, since
 * it nulls target before clearing and a second call then throws.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.live.R;

/**
 * Viewholder binding
 */
public class VipCouponVH_ViewBinding implements Unbinder {
  private VipCouponVH target;

  @UiThread
  public VipCouponVH_ViewBinding(VipCouponVH target, View source) {
    this.target = target;

    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDes'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    // Bound as a LinearLayout, so the layout's rl_bg view must be one.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", LinearLayout.class);
    target.rlRightPart = Utils.findRequiredViewAsType(source, R.id.rl_right_part, "field 'rlRightPart'", RelativeLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_part, "field 'llLeft'", LinearLayout.class);
    target.sdvBizIcon = Utils.findRequiredViewAsType(source, R.id.sdv_biz_icon, "field 'sdvBizIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the holder keeps no reference to the old views.
    target.tvCouponDes = null;
    target.tvExpire = null;
    target.tvCouponValue = null;
    target.rlBg = null;
    target.rlRightPart = null;
    target.llLeft = null;
    target.sdvBizIcon = null;
  }
}
