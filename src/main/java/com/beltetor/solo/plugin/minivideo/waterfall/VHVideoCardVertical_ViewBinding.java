/*
 * Connects `VHVideoCardVertical` to its inflated view: the constructor fills all five view fields
 * from the source view by id, and `unbind` nulls them and forgets the target so they are released.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.minivideo.R;

public class VHVideoCardVertical_ViewBinding implements Unbinder {
  private VHVideoCardVertical target;

  @UiThread
  public VHVideoCardVertical_ViewBinding(VHVideoCardVertical target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the found view has another type, so the layout
    // must provide all five ids.
    target.ivMinivideoCover = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_cover, "field 'ivMinivideoCover'", SimpleDraweeView.class);
    target.tvMinivideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_title, "field 'tvMinivideoTitle'", TextView.class);
    target.ivMinivideoUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_user_icon, "field 'ivMinivideoUserIcon'", SimpleDraweeView.class);
    target.tvMinivideoUserName = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_user_name, "field 'tvMinivideoUserName'", TextView.class);
    target.tvMinivideoPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_playtimes, "field 'tvMinivideoPlayTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHVideoCardVertical target = this.target;
    // `unbind` may run only once; a repeat call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to the views.
    target.ivMinivideoCover = null;
    target.tvMinivideoTitle = null;
    target.ivMinivideoUserIcon = null;
    target.tvMinivideoUserName = null;
    target.tvMinivideoPlayTimes = null;
  }
}
