/*
 * Binds CommunityHotNavigation2MenuVH to its inflated layout. For each of the two tiles, the
 * constructor finds the icon, title, update badge and container by id and assigns them to the
 * holder, eight views in all. unbind drops every one of these references and detaches the binding
 * from the holder. Nothing here sets listeners, because the holder wires its containers in
 * bindData.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.community.R;

public class CommunityHotNavigation2MenuVH_ViewBinding implements Unbinder {
  private CommunityHotNavigation2MenuVH target;

  @UiThread
  public CommunityHotNavigation2MenuVH_ViewBinding(CommunityHotNavigation2MenuVH target,
      View source) {
    this.target = target;

    target.sdvMenu0 = Utils.findRequiredViewAsType(source, R.id.sdv_menu_0, "field 'sdvMenu0'", SimpleDraweeView.class);
    target.tvMenu0 = Utils.findRequiredViewAsType(source, R.id.tv_menu_0, "field 'tvMenu0'", TextView.class);
    target.sdvMenu1 = Utils.findRequiredViewAsType(source, R.id.sdv_menu_1, "field 'sdvMenu1'", SimpleDraweeView.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
    target.tvMenu0Update = Utils.findRequiredViewAsType(source, R.id.tv_menu_0_update, "field 'tvMenu0Update'", TextView.class);
    target.tvMenu1Update = Utils.findRequiredViewAsType(source, R.id.tv_menu_1_update, "field 'tvMenu1Update'", TextView.class);
    // Both containers must be RelativeLayout in the layout, or these lookups throw.
    target.llMenu0Container = Utils.findRequiredViewAsType(source, R.id.ll_menu_0_container, "field 'llMenu0Container'", RelativeLayout.class);
    target.llMenu1Container = Utils.findRequiredViewAsType(source, R.id.ll_menu_1_container, "field 'llMenu1Container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotNavigation2MenuVH target = this.target;
    // A second unbind finds target already cleared and throws instead of running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so after this call the binding holds no reference to
    // the holder.
    this.target = null;

    target.sdvMenu0 = null;
    target.tvMenu0 = null;
    target.sdvMenu1 = null;
    target.tvMenu1 = null;
    target.tvMenu0Update = null;
    target.tvMenu1Update = null;
    target.llMenu0Container = null;
    target.llMenu1Container = null;
  }
}
