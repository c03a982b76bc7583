/*
 * Connects MyCourseVH's four view fields to views in its layout and later releases them. The
 * constructor looks up each view by id in the source view, casts it and assigns it to the holder.
 * unbind drops the holder reference and nulls those fields, and it may run only once.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class MyCourseVH_ViewBinding implements Unbinder {
  private MyCourseVH target;

  @UiThread
  public MyCourseVH_ViewBinding(MyCourseVH target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is used in that error message.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseVH target = this.target;
    // A second call throws, because the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvProgressDesc = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
