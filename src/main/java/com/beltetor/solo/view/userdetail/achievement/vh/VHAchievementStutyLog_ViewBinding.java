/*
 * Links the four views of VHAchievementStutyLog (date, activity and name TextViews plus the dot
 * ImageView) to the item layout, and clears all four references on unbind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHAchievementStutyLog_ViewBinding implements Unbinder {
  private VHAchievementStutyLog target;

  @UiThread
  public VHAchievementStutyLog_ViewBinding(VHAchievementStutyLog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type; the dot is looked up as an ImageView.
    target.tvStudyLogDay = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_log_day, "field 'tvStudyLogDay'", TextView.class);
    target.tvStudyLogActivity = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_log_activity, "field 'tvStudyLogActivity'", TextView.class);
    target.tvStudyLogName = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_log_name, "field 'tvStudyLogName'", TextView.class);
    target.ivStudyLogDot = Utils.findRequiredViewAsType(source, R.id.iv_achievement_study_log_dot, "field 'ivStudyLogDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementStutyLog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fields are cleared after target is nulled, so a partly finished unbind cannot be
    // repeated.
    target.tvStudyLogDay = null;
    target.tvStudyLogActivity = null;
    target.tvStudyLogName = null;
    target.ivStudyLogDot = null;
  }
}
