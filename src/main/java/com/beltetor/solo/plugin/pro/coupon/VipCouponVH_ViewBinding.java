/*
 * Connects a VipCouponVH to its views and later releases them. The constructor looks up each view
 * in the source view by id, checks its type and stores it in the holder's matching field. unbind
 * nulls all the same fields again. A missing id or a view of the wrong class makes the lookup
 * fail, with the quoted field name in the error message.
 */
package com.beltetor.solo.plugin.pro.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipCouponVH_ViewBinding implements Unbinder {
  private VipCouponVH target;

  @UiThread
  public VipCouponVH_ViewBinding(VipCouponVH target, View source) {
    this.target = target;

    // Each lookup is required, so a layout change that drops or retypes one of these ids fails
    // here rather than later in bindData.
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDes'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", LinearLayout.class);
    target.rlRightPart = Utils.findRequiredViewAsType(source, R.id.rl_right_part, "field 'rlRightPart'", RelativeLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_part, "field 'llLeft'", LinearLayout.class);
    target.sdvBizIcon = Utils.findRequiredViewAsType(source, R.id.sdv_biz_icon, "field 'sdvBizIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponVH target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.tvCouponDes = null;
    target.tvExpire = null;
    target.tvCouponValue = null;
    target.rlBg = null;
    target.rlRightPart = null;
    target.llLeft = null;
    target.sdvBizIcon = null;
  }
}
