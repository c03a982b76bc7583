/*
 * Looks up the header's title, icon, refresh container and refresh icon by id in the item view and
 * stores them in the holder's fields; unbind clears them again.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class QuickKnowTitleVH_ViewBinding implements Unbinder {
  private QuickKnowTitleVH target;

  @UiThread
  public QuickKnowTitleVH_ViewBinding(QuickKnowTitleVH target, View source) {
    this.target = target;

    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sdvTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    // The click listener is set on this container and the rotation runs on the iv_refresh view, so
    // both ids are needed; a missing one throws here.
    target.rlRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    target.ivRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickKnowTitleVH target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sdvTag = null;
    target.rlRefresh = null;
    target.ivRefresh = null;
  }
}
