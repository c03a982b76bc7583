/*
 * Looks up the row's cover image, name, description and action button views in the item view and
 * assigns them to the holder's fields. It throws if any id is missing or has the wrong type.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipChooseCategoryItemVH_ViewBinding implements Unbinder {
  private VipChooseCategoryItemVH target;

  @UiThread
  public VipChooseCategoryItemVH_ViewBinding(VipChooseCategoryItemVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChooseCategoryItemVH target = this.target;
    // Only the first unbind succeeds: it drops the holder reference and nulls each bound field. A
    // repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvCategoryName = null;
    target.tvDes = null;
    target.tvStart = null;
  }
}
