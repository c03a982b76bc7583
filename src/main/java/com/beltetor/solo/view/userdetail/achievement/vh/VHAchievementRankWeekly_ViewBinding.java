/*
 * Links VHAchievementRankWeekly's rank TextView to its view in the item layout, and clears that
 * reference again on unbind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHAchievementRankWeekly_ViewBinding implements Unbinder {
  private VHAchievementRankWeekly target;

  @UiThread
  public VHAchievementRankWeekly_ViewBinding(VHAchievementRankWeekly target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a TextView.
    target.tvWeeklyRank = Utils.findRequiredViewAsType(source, R.id.tv_achievement_rank_weekly, "field 'tvWeeklyRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementRankWeekly target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvWeeklyRank = null;
  }
}
