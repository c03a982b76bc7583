/*
 * Connects the three-menu holder's nine view fields to the views inside its inflated item view,
 * and disconnects them again. The constructor looks up each id in source and stores the typed view
 * on the holder; unbind then nulls every one of those fields and drops the holder reference, which
 * can happen only once per binding object.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.community.R;

public class CommunityHotNavigation3MenuVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; set to null by unbind, which marks the binding as
   * cleared.
   */
  private CommunityHotNavigation3MenuVH target;

  @UiThread
  public CommunityHotNavigation3MenuVH_ViewBinding(CommunityHotNavigation3MenuVH target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // field name is used in that error.
    target.sdvMenu0 = Utils.findRequiredViewAsType(source, R.id.sdv_menu_0, "field 'sdvMenu0'", SimpleDraweeView.class);
    target.tvMenu0 = Utils.findRequiredViewAsType(source, R.id.tv_menu_0, "field 'tvMenu0'", TextView.class);
    target.sdvMenu1 = Utils.findRequiredViewAsType(source, R.id.sdv_menu_1, "field 'sdvMenu1'", SimpleDraweeView.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
    target.sdvMenu2 = Utils.findRequiredViewAsType(source, R.id.sdv_menu_2, "field 'sdvMenu2'", SimpleDraweeView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tvMenu2'", TextView.class);
    target.tvMenu0Update = Utils.findRequiredViewAsType(source, R.id.tv_menu_0_update, "field 'tvMenu0Update'", TextView.class);
    target.tvMenu1Update = Utils.findRequiredViewAsType(source, R.id.tv_menu_1_update, "field 'tvMenu1Update'", TextView.class);
    target.tvMenu2Update = Utils.findRequiredViewAsType(source, R.id.tv_menu_2_update, "field 'tvMenu2Update'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotNavigation3MenuVH target = this.target;
    // Calling unbind a second time throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvMenu0 = null;
    target.tvMenu0 = null;
    target.sdvMenu1 = null;
    target.tvMenu1 = null;
    target.sdvMenu2 = null;
    target.tvMenu2 = null;
    target.tvMenu0Update = null;
    target.tvMenu1Update = null;
    target.tvMenu2Update = null;
  }
}
