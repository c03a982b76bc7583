/*
 * Binds SearchShieldVH's single tv_desc TextView from the row view and clears it again in unbind.
 */
package com.beltetor.solo.view.search.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SearchShieldVH_ViewBinding implements Unbinder {
  private SearchShieldVH target;

  @UiThread
  public SearchShieldVH_ViewBinding(SearchShieldVH target, View source) {
    this.target = target;

    // Throws when the row has no tv_desc view or that view is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShieldVH target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
