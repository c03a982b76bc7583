/*
 * Binds and clears the dialog's vVideo field. The constructor looks up v_video as a TuoVideoView
 * and throws if it is missing; unbind sets the field to null and throws if called a second time.
 */
package com.beltetor.solo.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;

public class VipFullScreenVideoDialog_ViewBinding implements Unbinder {
  private VipFullScreenVideoDialog target;

  @UiThread
  public VipFullScreenVideoDialog_ViewBinding(VipFullScreenVideoDialog target, View source) {
    this.target = target;

    target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFullScreenVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any repeated unbind fails the check above.
    this.target = null;

    target.vVideo = null;
  }
}
