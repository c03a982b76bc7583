/*
 * Binds HomeSiftCourseViewHolder's cover, title and live-indicator fields to their views by id,
 * with a type check on each, and clears all three in unbind. Only the holder reference is stored
 * here. Once unbind nulls it, any further unbind call throws instead of touching the holder.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class HomeSiftCourseViewHolder_ViewBinding implements Unbinder {
  private HomeSiftCourseViewHolder target;

  @UiThread
  public HomeSiftCourseViewHolder_ViewBinding(HomeSiftCourseViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails at bind time if living_indicator is missing or is not a LinearLayout, before bindData
    // could reach a null field.
    target.livingIndicator = Utils.findRequiredViewAsType(source, R.id.living_indicator, "field 'livingIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSiftCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.livingIndicator = null;
  }
}
