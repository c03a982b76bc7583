/*
 * Butter Knife view binding for the topic holder. The constructor finds the cover and title views
 * in the row and stores them in the holder's fields. unbind clears those fields and its own
 * reference to the holder.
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

public class CommunityHotTopicVH_ViewBinding implements Unbinder {
  private CommunityHotTopicVH target;

  @UiThread
  public CommunityHotTopicVH_ViewBinding(CommunityHotTopicVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, and the quoted
    // field name goes into that error.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotTopicVH target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
  }
}
