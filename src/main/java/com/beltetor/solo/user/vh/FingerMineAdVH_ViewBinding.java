/*
 * Binds the three views of FingerMineAdVH through Butterknife. The constructor looks up each id in
 * the source view and assigns it to the holder's matching field, and unbind clears those fields
 * and the stored target.
 */
package com.beltetor.solo.user.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class FingerMineAdVH_ViewBinding implements Unbinder {
  private FingerMineAdVH target;

  @UiThread
  public FingerMineAdVH_ViewBinding(FingerMineAdVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type instead of leaving the
    // field null; the quoted field name appears in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerMineAdVH target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTarget = null;
    target.ivClose = null;
  }
}
