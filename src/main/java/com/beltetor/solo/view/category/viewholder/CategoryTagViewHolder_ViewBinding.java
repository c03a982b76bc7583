/*
 * Fills the four view fields of a CategoryTagViewHolder from a root view and clears them again on
 * unbind. The constructor looks up each view by id with findRequiredViewAsType, which fails if a
 * view is missing or has another type.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class CategoryTagViewHolder_ViewBinding implements Unbinder {
  private CategoryTagViewHolder target;

  @UiThread
  public CategoryTagViewHolder_ViewBinding(CategoryTagViewHolder target, View view) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(view, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(view, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTagViewHolder target = this.target;
    // Unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.rlTag = null;
  }
}
