/*
 * Looks up the three views of the entrance tile by id in the item view and stores them in the
 * holder's fields; unbind clears them again.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class QuickKnowEntranceVH_ViewBinding implements Unbinder {
  private QuickKnowEntranceVH target;

  @UiThread
  public QuickKnowEntranceVH_ViewBinding(QuickKnowEntranceVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at construction.
    target.sdvCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickKnowEntranceVH target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvNum = null;
  }
}
