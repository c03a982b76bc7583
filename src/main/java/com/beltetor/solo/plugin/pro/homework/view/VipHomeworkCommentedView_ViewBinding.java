/*
 * Generated ButterKnife binding that assigns the evaluation view's rating bar, icon, tag text,
 * comment text and audio container from their ids, then nulls all five fields on unbind. Each
 * lookup throws if the id is missing or the view has the wrong type.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkCommentedView_ViewBinding implements Unbinder {
  private VipHomeworkCommentedView target;

  @UiThread
  public VipHomeworkCommentedView_ViewBinding(VipHomeworkCommentedView target) {
    // The target doubles as the root view searched for the ids.
    this(target, target);
  }

  @UiThread
  public VipHomeworkCommentedView_ViewBinding(VipHomeworkCommentedView target, View source) {
    this.target = target;

    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rbRate'", RatingBar.class);
    target.sdvEvaluationIcon = Utils.findRequiredViewAsType(source, R.id.sdv_evaluation_icon, "field 'sdvEvaluationIcon'", SimpleDraweeView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llAudioContainer = Utils.findRequiredViewAsType(source, R.id.ll_audio_container, "field 'llAudioContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkCommentedView target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.rbRate = null;
    target.sdvEvaluationIcon = null;
    target.tvTags = null;
    target.tvComment = null;
    target.llAudioContainer = null;
  }
}
