/*
 * Connects the card's view fields to the views in its inflated layout and clears them again. The
 * one-argument constructor searches the card itself; the two-argument form looks up each id in
 * source and assigns it to the matching field, failing if a view is missing or of the wrong type.
 * unbind nulls every field and the stored target, and a second call throws.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardToCourse_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null is how a repeated unbind is detected.
   */
  private VipServerCardToCourse target;

  @UiThread
  public VipServerCardToCourse_ViewBinding(VipServerCardToCourse target) {
    this(target, target);
  }

  @UiThread
  public VipServerCardToCourse_ViewBinding(VipServerCardToCourse target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message when a lookup fails; lookup order does
    // not matter since each field is independent.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    target.tvToCourse = Utils.findRequiredViewAsType(source, R.id.tv_to_course, "field 'tvToCourse'", TextView.class);
    target.ivToCourse = Utils.findRequiredViewAsType(source, R.id.iv_to_course, "field 'ivToCourse'", GifView.class);
    target.tvDayH = Utils.findRequiredViewAsType(source, R.id.tv_day_h, "field 'tvDayH'", TextView.class);
    target.tvDayT = Utils.findRequiredViewAsType(source, R.id.tv_day_t, "field 'tvDayT'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeekStudyPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_week_study_plan_desc, "field 'tvWeekStudyPlanDesc'", TextView.class);
    target.tvNotSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_not_subscribe, "field 'tvNotSubscribe'", TextView.class);
    target.tvDayDes = Utils.findRequiredViewAsType(source, R.id.tv_day_des, "field 'tvDayDes'", TextView.class);
    target.tvDayContainer = Utils.findRequiredViewAsType(source, R.id.tv_day_container, "field 'tvDayContainer'", LinearLayout.class);
    target.tvLeftContainer = Utils.findRequiredViewAsType(source, R.id.tv_left_container, "field 'tvLeftContainer'", RelativeLayout.class);
    target.tvDayStudyPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_study_plan_desc, "field 'tvDayStudyPlanDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServerCardToCourse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as gone from this point on.
    this.target = null;

    // Afterwards any card method that reads these fields sees null; updateGuideVisibility is the
    // only one shown that checks for it.
    target.sdvCover = null;
    target.tvActivity = null;
    target.tvTime = null;
    target.sdvTag = null;
    target.tvToCourse = null;
    target.ivToCourse = null;
    target.tvDayH = null;
    target.tvDayT = null;
    target.tvDay = null;
    target.tvWeekStudyPlanDesc = null;
    target.tvNotSubscribe = null;
    target.tvDayDes = null;
    target.tvDayContainer = null;
    target.tvLeftContainer = null;
    target.tvDayStudyPlanDesc = null;
  }
}
