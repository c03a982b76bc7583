/*
 * Binds the four child views of an instrument card's root view onto the fields of an
 * InstrumentViewHolder, and clears them again. The constructor looks each view up by id and type,
 * so a missing or mistyped view fails at construction. unbind may run at most once, because a
 * second call finds the target already cleared and throws.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

public class InstrumentViewHolder_ViewBinding implements Unbinder {
  private InstrumentViewHolder target;

  @UiThread
  public InstrumentViewHolder_ViewBinding(InstrumentViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_instrument, "field 'mViewpager'", ViewPager.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The indicator field is filled from the tpi_indicator id, not an id matching its field name.
    target.cpiIndicator = Utils.findRequiredViewAsType(source, R.id.tpi_indicator, "field 'cpiIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.mViewpager = null;
    target.ivClose = null;
    target.cpiIndicator = null;
  }
}
