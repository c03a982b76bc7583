/*
 * Fills the six view fields of a DiscoveryCourseColumn from its inflated row view, and clears them
 * again on unbind. Each lookup is a required one that fails with an exception naming the field if
 * the id is missing or has the wrong type.
 */
package com.beltetor.solo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class DiscoveryCourseColumn_ViewBinding implements Unbinder {
  private DiscoveryCourseColumn target;

  @UiThread
  public DiscoveryCourseColumn_ViewBinding(DiscoveryCourseColumn target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.tvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view, "field 'tvPageView'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SimpleDraweeView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryCourseColumn target = this.target;
    // Unbind may succeed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each field so the holder stops
    // pointing at the views.
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivEye = null;
    target.tvPageView = null;
    target.ivCover = null;
    target.rlContainer = null;
  }
}
