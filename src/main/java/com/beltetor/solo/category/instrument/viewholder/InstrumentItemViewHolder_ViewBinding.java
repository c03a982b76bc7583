/*
 * Finds the card's cover, title and description views in the inflated layout and assigns them to
 * the holder's fields; unbind releases them, and it can run only once.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class InstrumentItemViewHolder_ViewBinding implements Unbinder {
  private InstrumentItemViewHolder target;

  @UiThread
  public InstrumentItemViewHolder_ViewBinding(InstrumentItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the string names
    // the field in that error.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  /**
   * Subclass overrides must call this method; it clears the three base fields after the subclass
   * has cleared its own.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstrumentItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
