/*
 * Connects `VHVideoCardForDisucss` to its inflated view: the constructor looks up each required
 * view by id and stores it in the card's fields, and `unbind` clears those fields again.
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

public class VHVideoCardForDisucss_ViewBinding implements Unbinder {
  private VHVideoCardForDisucss target;

  @UiThread
  public VHVideoCardForDisucss_ViewBinding(VHVideoCardForDisucss target, View source) {
    this.target = target;

    // Butter Knife's `findRequiredViewAsType` throws if the id is absent or the view has another
    // type, so the layout must contain all three views.
    target.ivMinivideoCover = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_cover, "field 'ivMinivideoCover'", SimpleDraweeView.class);
    target.tvMinivideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_title, "field 'tvMinivideoTitle'", TextView.class);
    target.tvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_playtimes, "field 'tvPlayTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHVideoCardForDisucss target = this.target;
    // A second `unbind` fails here because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMinivideoCover = null;
    target.tvMinivideoTitle = null;
    target.tvPlayTimes = null;
  }
}
