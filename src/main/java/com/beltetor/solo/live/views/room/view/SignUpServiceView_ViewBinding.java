/*
 * Wires SignUpServiceView's three view fields to views found by id under a source view, and clears
 * them again on unbind.
 */
package com.beltetor.solo.live.views.room.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class SignUpServiceView_ViewBinding implements Unbinder {
  private SignUpServiceView target;

  @UiThread
  public SignUpServiceView_ViewBinding(SignUpServiceView target) {
    // The target is its own source, so the ids are looked up in the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public SignUpServiceView_ViewBinding(SignUpServiceView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpServiceView target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
