/*
 * Looks up each of the eleven view fields of a VipServerCardBrought by id and casts it to the
 * field's type. On unbind it releases the target and sets every one of those fields back to null.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardBrought_ViewBinding implements Unbinder {
  private VipServerCardBrought target;

  @UiThread
  public VipServerCardBrought_ViewBinding(VipServerCardBrought target) {
    this(target, target);
  }

  @UiThread
  public VipServerCardBrought_ViewBinding(VipServerCardBrought target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing or the view
    // has another type. The layout must therefore contain all eleven ids with matching view
    // classes.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemainingTimeH = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_h, "field 'tvRemainingTimeH'", TextView.class);
    target.tvRemainingTimeT = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_t, "field 'tvRemainingTimeT'", TextView.class);
    target.tvRemainingTimeB = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_b, "field 'tvRemainingTimeB'", TextView.class);
    target.tvLeftContainer = Utils.findRequiredViewAsType(source, R.id.tv_left_container, "field 'tvLeftContainer'", RelativeLayout.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
    target.tvDayDes = Utils.findRequiredViewAsType(source, R.id.tv_day_des, "field 'tvDayDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServerCardBrought target = this.target;
    // Calling unbind twice throws because target is cleared on the first call. The fields are then
    // nulled through the local copy.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdvCover = null;
    target.sdvTag = null;
    target.tvConfirm = null;
    target.tvActivity = null;
    target.tvTime = null;
    target.tvRemainingTimeH = null;
    target.tvRemainingTimeT = null;
    target.tvRemainingTimeB = null;
    target.tvLeftContainer = null;
    target.tvTimeDes = null;
    target.tvDayDes = null;
  }
}
