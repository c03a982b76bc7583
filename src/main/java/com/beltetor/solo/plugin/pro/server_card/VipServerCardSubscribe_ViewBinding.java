/*
 * Binds and releases the nine views of a VipServerCardSubscribe card. The two-argument constructor
 * resolves each child by id inside the source view and writes it to the card's field, and unbind
 * sets every field back to null. The one-argument constructor uses the card as its own source, so
 * it needs the card's layout inflated beforehand. The target reference is the only state and tells
 * whether the card is still bound.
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

public class VipServerCardSubscribe_ViewBinding implements Unbinder {
  /**
   * Holds the card while bound; unbind sets it to null.
   */
  private VipServerCardSubscribe target;

  @UiThread
  public VipServerCardSubscribe_ViewBinding(VipServerCardSubscribe target) {
    // Searches the card's own children, so the card's layout must contain all nine ids.
    this(target, target);
  }

  @UiThread
  public VipServerCardSubscribe_ViewBinding(VipServerCardSubscribe target, View source) {
    this.target = target;

    // Throws at construction if any id is missing or the view is not of the stated class, and the
    // error names the quoted field.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.sdvUserIcon1 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_1, "field 'sdvUserIcon1'", SimpleDraweeView.class);
    target.sdvUserIcon2 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_2, "field 'sdvUserIcon2'", SimpleDraweeView.class);
    target.sdvUserIcon3 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_3, "field 'sdvUserIcon3'", SimpleDraweeView.class);
    target.sdvUserIcon4 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_4, "field 'sdvUserIcon4'", SimpleDraweeView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServerCardSubscribe target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any call after this one fails the guard.
    this.target = null;

    // After this the card's refresh, and the helper that loads avatars into these views, would
    // dereference null fields.
    target.sdvCover = null;
    target.tvDateDes = null;
    target.tvLevelDesc = null;
    target.tvBegin = null;
    target.sdvUserIcon1 = null;
    target.sdvUserIcon2 = null;
    target.sdvUserIcon3 = null;
    target.sdvUserIcon4 = null;
    target.tvStudentNum = null;
  }
}
