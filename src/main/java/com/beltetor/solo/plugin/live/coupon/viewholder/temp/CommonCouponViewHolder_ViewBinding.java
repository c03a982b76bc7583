/*
 * Looks up each of CommonCouponViewHolder's nine views by id in the item view and assigns it to
 * the matching field. The constructor runs on the UI thread. Binding fails when a view is missing
 * or has another type, and the quoted field name is used in that error. unbind drops the
 * references and works only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.plugin.live.R;

public class CommonCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what makes a repeat unbind throw.
   */
  private CommonCouponViewHolder target;

  @UiThread
  public CommonCouponViewHolder_ViewBinding(CommonCouponViewHolder target, View source) {
    this.target = target;

    target.ivRmb = Utils.findRequiredViewAsType(source, R.id.iv_rmb, "field 'ivRmb'", ImageView.class);
    target.sdvTeacherCover = Utils.findRequiredViewAsType(source, R.id.sdv_teacher_cover, "field 'sdvTeacherCover'", SimpleDraweeView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", EmojiconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the holder no longer holds the old view tree.
    target.ivRmb = null;
    target.sdvTeacherCover = null;
    target.tvTeacherName = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvUseCoupon = null;
  }
}
