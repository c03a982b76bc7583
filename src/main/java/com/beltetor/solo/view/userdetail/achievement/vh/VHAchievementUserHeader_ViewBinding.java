/*
 * Links VHAchievementUserHeader's UserIconWidget and its four TextViews to views in the header
 * layout, and clears all five references on unbind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class VHAchievementUserHeader_ViewBinding implements Unbinder {
  private VHAchievementUserHeader target;

  @UiThread
  public VHAchievementUserHeader_ViewBinding(VHAchievementUserHeader target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type; the avatar must be a UserIconWidget.
    target.userIconWidget = Utils.findRequiredViewAsType(source, R.id.iv_achievement_user_head, "field 'userIconWidget'", UserIconWidget.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_name, "field 'tvUserName'", TextView.class);
    // The score view id is bound to tvUserInfluenceScore, which bindData fills with the labelled
    // influence amount.
    target.tvUserInfluenceScore = Utils.findRequiredViewAsType(source, R.id.tv_achievement_score, "field 'tvUserInfluenceScore'", TextView.class);
    target.tvUserLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_level_value, "field 'tvUserLevelValue'", TextView.class);
    target.tvUserAchieve = Utils.findRequiredViewAsType(source, R.id.tv_achievement_user_achieve, "field 'tvUserAchieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementUserHeader target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every bound field, so any use of these views after unbind hits null.
    target.userIconWidget = null;
    target.tvUserName = null;
    target.tvUserInfluenceScore = null;
    target.tvUserLevelValue = null;
    target.tvUserAchieve = null;
  }
}
