/*
 * Binds and releases the eight views of a VipServerCardRenew card. The two-argument constructor
 * looks up each view by id in the source view and assigns it to the card's field, and unbind nulls
 * those fields. The one-argument constructor searches the card's own tree, so the layout must
 * already be inflated into it. The target reference is the only state and shows whether the card
 * is still bound.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardRenew_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private VipServerCardRenew target;

  @UiThread
  public VipServerCardRenew_ViewBinding(VipServerCardRenew target) {
    this(target, target);
  }

  @UiThread
  public VipServerCardRenew_ViewBinding(VipServerCardRenew target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, and the quoted field name
    // identifies which binding failed.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.tvNotSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_not_subscribe, "field 'tvNotSubscribe'", TextView.class);
    target.tvWeekStudyPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_week_study_plan_desc, "field 'tvWeekStudyPlanDesc'", TextView.class);
    target.tvDayStudyPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_study_plan_desc, "field 'tvDayStudyPlanDesc'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServerCardRenew target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the guard above catches any repeat call.
    this.target = null;

    // After this the card's refresh would hit null views, so it must not run once the card is
    // unbound.
    target.sdvCover = null;
    target.tvTime = null;
    target.tvRenew = null;
    target.tvNotSubscribe = null;
    target.tvWeekStudyPlanDesc = null;
    target.tvDayStudyPlanDesc = null;
    target.tvDiscount = null;
    target.sdvTag = null;
  }
}
