/*
 * Links VHAchievementStudyTimeAll's title and value TextViews to their views in the item layout,
 * and clears both references on unbind so the holder does not keep the views.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHAchievementStudyTimeAll_ViewBinding implements Unbinder {
  private VHAchievementStudyTimeAll target;

  @UiThread
  public VHAchievementStudyTimeAll_ViewBinding(VHAchievementStudyTimeAll target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or is not a
    // TextView.
    target.tvStudyTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_time_all, "field 'tvStudyTimeAll'", TextView.class);
    target.tvStudyTimeAllValue = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_time_all_value, "field 'tvStudyTimeAllValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementStudyTimeAll target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvStudyTimeAll = null;
    target.tvStudyTimeAllValue = null;
  }
}
