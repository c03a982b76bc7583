/*
 * Connects PurchaseUnpayVH's five view fields to views in the shared purchase layout by id and
 * type, and nulls them on unbind. The tv_new and tv_status views in that layout are left unbound.
 * A missing or mistyped id fails construction, and a second unbind throws IllegalStateException.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class PurchaseUnpayVH_ViewBinding implements Unbinder {
  private PurchaseUnpayVH target;

  @UiThread
  public PurchaseUnpayVH_ViewBinding(PurchaseUnpayVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong type, naming the field in
    // the message.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseUnpayVH target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvPay = null;
  }
}
