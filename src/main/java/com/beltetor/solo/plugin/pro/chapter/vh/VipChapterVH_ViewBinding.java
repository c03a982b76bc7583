/*
 * Assigns the cover, description and status views of VipChapterVH from an inflated row by id and
 * type, and throws if any of them is missing or has a different type. unbind sets those three
 * fields and its own target back to null.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipChapterVH_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private VipChapterVH target;

  @UiThread
  public VipChapterVH_ViewBinding(VipChapterVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterVH target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvDes = null;
    target.tvStatus = null;
  }
}
