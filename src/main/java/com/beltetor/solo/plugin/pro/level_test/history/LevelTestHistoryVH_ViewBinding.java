/*
 * Looks up the seven views of a LevelTestHistoryVH row inside a given source view and stores them
 * in the holder's fields. unbind clears those fields and may be called only once.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestHistoryVH_ViewBinding implements Unbinder {
  private LevelTestHistoryVH target;

  @UiThread
  public LevelTestHistoryVH_ViewBinding(LevelTestHistoryVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    target.tvTestAgain = Utils.findRequiredViewAsType(source, R.id.tv_test_again, "field 'tvTestAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the fields are cleared, so a
    // second unbind sees null and throws.
    LevelTestHistoryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer references its views, and any use of these fields throws
    // NullPointerException.
    target.tvCategoryName = null;
    target.tvLevel = null;
    target.tvLevelDesc = null;
    target.tvDate = null;
    target.tvDes = null;
    target.tvBuyVip = null;
    target.tvTestAgain = null;
  }
}
