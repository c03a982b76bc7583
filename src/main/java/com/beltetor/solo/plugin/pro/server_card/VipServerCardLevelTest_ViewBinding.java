/*
 * Binds and releases the ten views of a VipServerCardLevelTest card: the two-argument constructor
 * finds each view in a source view by resource id and stores it in the matching field of the
 * target, and unbind sets those fields back to null. The one-argument constructor uses the target
 * itself as the source, so the target must already hold its inflated layout when it is called. The
 * only state is the target reference, which also marks whether the views are still bound.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardLevelTest_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the views have already been released.
   */
  private VipServerCardLevelTest target;

  @UiThread
  public VipServerCardLevelTest_ViewBinding(VipServerCardLevelTest target) {
    // Passes the card as both target and source, so ids are searched in the card's own view tree.
    this(target, target);
  }

  @UiThread
  public VipServerCardLevelTest_ViewBinding(VipServerCardLevelTest target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message, so a layout missing any of these ten ids fails here at
    // construction.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.sdvServerIcon1 = Utils.findRequiredViewAsType(source, R.id.sdv_server_icon_1, "field 'sdvServerIcon1'", SimpleDraweeView.class);
    target.tvServerText1 = Utils.findRequiredViewAsType(source, R.id.tv_server_text_1, "field 'tvServerText1'", TextView.class);
    target.sdvServerIcon2 = Utils.findRequiredViewAsType(source, R.id.sdv_server_icon_2, "field 'sdvServerIcon2'", SimpleDraweeView.class);
    target.tvServerText2 = Utils.findRequiredViewAsType(source, R.id.tv_server_text_2, "field 'tvServerText2'", TextView.class);
    target.sdvServerIcon3 = Utils.findRequiredViewAsType(source, R.id.sdv_server_icon_3, "field 'sdvServerIcon3'", SimpleDraweeView.class);
    target.tvServerText3 = Utils.findRequiredViewAsType(source, R.id.tv_server_text_3, "field 'tvServerText3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServerCardLevelTest target = this.target;
    // A second unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that any later call fails the check above.
    this.target = null;

    // From here on the card's view fields are null, so card code that touches them after unbind
    // gets a NullPointerException.
    target.sdvCover = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btConfirm = null;
    target.sdvServerIcon1 = null;
    target.tvServerText1 = null;
    target.sdvServerIcon2 = null;
    target.tvServerText2 = null;
    target.sdvServerIcon3 = null;
    target.tvServerText3 = null;
  }
}
