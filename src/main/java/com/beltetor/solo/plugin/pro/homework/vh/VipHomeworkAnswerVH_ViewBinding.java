/*
 * Fills VipHomeworkAnswerVH's two view fields from the row view by id and clears them again on
 * unbind.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkAnswerVH_ViewBinding implements Unbinder {
  private VipHomeworkAnswerVH target;

  @UiThread
  public VipHomeworkAnswerVH_ViewBinding(VipHomeworkAnswerVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both ids.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvCommentedTag = Utils.findRequiredViewAsType(source, R.id.tv_commented_tag, "field 'tvCommentedTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkAnswerVH target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvCommentedTag = null;
  }
}
