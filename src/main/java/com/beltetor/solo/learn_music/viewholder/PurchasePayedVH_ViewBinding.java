/*
 * Connects PurchasePayedVH's seven view fields to views in the purchase item layout and later
 * releases them. The constructor looks up each view by id and casts it. Every id, including price
 * and pay, which that holder only hides, must exist in the layout, or construction fails. unbind
 * nulls every field and clears the holder reference, and a second call throws
 * IllegalStateException.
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

public class PurchasePayedVH_ViewBinding implements Unbinder {
  private PurchasePayedVH target;

  @UiThread
  public PurchasePayedVH_ViewBinding(PurchasePayedVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Bound even though PurchasePayedVH only hides these two views. The shared layout must
    // therefore contain tv_price and tv_pay.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePayedVH target = this.target;
    // Guards against a second unbind. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvNew = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvPay = null;
  }
}
