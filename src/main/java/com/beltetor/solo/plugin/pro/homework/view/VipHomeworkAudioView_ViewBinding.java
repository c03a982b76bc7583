/*
 * Generated ButterKnife binding that looks up the audio row's three views by id and stores them in
 * the target's fields, then nulls those fields on unbind. findRequiredViewAsType throws when a
 * view is missing or has another type.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkAudioView_ViewBinding implements Unbinder {
  private VipHomeworkAudioView target;

  @UiThread
  public VipHomeworkAudioView_ViewBinding(VipHomeworkAudioView target) {
    // With one argument the target itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public VipHomeworkAudioView_ViewBinding(VipHomeworkAudioView target, View source) {
    this.target = target;

    target.rbPlay = Utils.findRequiredViewAsType(source, R.id.rb_play, "field 'rbPlay'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkAudioView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPlay = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
