/*
 * Extends the base video fragment's binding with the description text view, which is looked up as
 * a required TextView on bind.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoFragment_ViewBinding;

public class VipVideoTrainingFragment_ViewBinding extends VipVideoFragment_ViewBinding {
  private VipVideoTrainingFragment target;

  @UiThread
  public VipVideoTrainingFragment_ViewBinding(VipVideoTrainingFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tvVideoDes'", TextView.class);
  }

  @Override
  public void unbind() {
    VipVideoTrainingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class clears its own field first, then super.unbind clears the base fields; a repeated
    // call throws before either step.
    target.tvVideoDes = null;

    super.unbind();
  }
}
