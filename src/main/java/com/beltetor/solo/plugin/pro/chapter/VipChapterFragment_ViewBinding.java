/*
 * Looks up the chapter fragment's list, its two texts and the lock overlay under the source view
 * and stores them on the fragment. No listeners are added, so unbind only nulls the four fields. A
 * second unbind throws, because the target reference is cleared first.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterFragment_ViewBinding implements Unbinder {
  private VipChapterFragment target;

  @UiThread
  public VipChapterFragment_ViewBinding(VipChapterFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    target.llCloseContainer = Utils.findRequiredViewAsType(source, R.id.ll_close_container, "field 'llCloseContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDesc = null;
    target.tvSubDesc = null;
    target.llCloseContainer = null;
  }
}
