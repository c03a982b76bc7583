/*
 * Connects the ten view fields of VipChapterGuideCardVH to the views of an inflated row and later
 * releases them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has a different
 * type. unbind sets the same ten fields back to null, so the holder keeps no view references
 * afterwards.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipChapterGuideCardVH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private VipChapterGuideCardVH target;

  @UiThread
  public VipChapterGuideCardVH_ViewBinding(VipChapterGuideCardVH target, View source) {
    // The target is kept so unbind can clear the same fields later; the quoted field names below
    // appear in the error message if a lookup fails.
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.sdvTipIcon1 = Utils.findRequiredViewAsType(source, R.id.sdv_tip_icon_1, "field 'sdvTipIcon1'", SimpleDraweeView.class);
    target.sdvTipIcon2 = Utils.findRequiredViewAsType(source, R.id.sdv_tip_icon_2, "field 'sdvTipIcon2'", SimpleDraweeView.class);
    target.sdvTipIcon3 = Utils.findRequiredViewAsType(source, R.id.sdv_tip_icon_3, "field 'sdvTipIcon3'", SimpleDraweeView.class);
    target.tvTipLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_label_1, "field 'tvTipLabel1'", TextView.class);
    target.tvTipLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_label_2, "field 'tvTipLabel2'", TextView.class);
    target.tvTipLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_label_3, "field 'tvTipLabel3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterGuideCardVH target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btn = null;
    target.sdvTipIcon1 = null;
    target.sdvTipIcon2 = null;
    target.sdvTipIcon3 = null;
    target.tvTipLabel1 = null;
    target.tvTipLabel2 = null;
    target.tvTipLabel3 = null;
  }
}
