/*
 * Assigns PurchaseTitleVH's single heading view from the layout by id and type, and nulls it on
 * unbind. unbind throws if it is called a second time.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class PurchaseTitleVH_ViewBinding implements Unbinder {
  private PurchaseTitleVH target;

  @UiThread
  public PurchaseTitleVH_ViewBinding(PurchaseTitleVH target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseTitleVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
  }
}
