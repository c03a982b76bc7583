/*
 * Binds the four views of a choose-category item layout onto the view holder's fields, and clears
 * them again on unbind.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class LevelTestChooseCategoryItemVH_ViewBinding implements Unbinder {
  private LevelTestChooseCategoryItemVH target;

  @UiThread
  public LevelTestChooseCategoryItemVH_ViewBinding(LevelTestChooseCategoryItemVH target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_category_desc, "field 'tvCategoryDesc'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestChooseCategoryItemVH target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before its fields are cleared, so this binding no longer reaches the view
    // holder either way.
    this.target = null;

    target.sdvCover = null;
    target.tvCategoryName = null;
    target.tvCategoryDesc = null;
    target.ivPlay = null;
  }
}
