/*
 * Binds and unbinds the five views of a SearchProRecommendVH: the constructor finds each required
 * view by id in the row and stores it in the holder's field, and unbind clears them all.
 */
package com.beltetor.solo.view.search.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SearchProRecommendVH_ViewBinding implements Unbinder {
  private SearchProRecommendVH target;

  @UiThread
  public SearchProRecommendVH_ViewBinding(SearchProRecommendVH target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so the
    // layout must keep all five ids with these types.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProRecommendVH target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvLink = null;
    target.ivClose = null;
  }
}
