/*
 * Generated ButterKnife binding that looks up the score widget and the title text by id into the
 * target's fields and nulls both fields on unbind. A missing view or a wrong type makes the lookup
 * throw.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;

public class VipHomeworkScoreView_ViewBinding implements Unbinder {
  private VipHomeworkScoreView target;

  @UiThread
  public VipHomeworkScoreView_ViewBinding(VipHomeworkScoreView target) {
    this(target, target);
  }

  @UiThread
  public VipHomeworkScoreView_ViewBinding(VipHomeworkScoreView target, View source) {
    this.target = target;

    // The field names in the description strings appear in the exception message when a lookup
    // fails.
    target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", VipMusicScoreWidget.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no target, so a repeated unbind throws.
    this.target = null;

    target.vScore = null;
    target.tvTitle = null;
  }
}
