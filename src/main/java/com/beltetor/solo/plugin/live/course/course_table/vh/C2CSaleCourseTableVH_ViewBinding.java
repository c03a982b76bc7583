/*
 * Connects the six view fields of C2CSaleCourseTableVH to the views with the matching ids in the
 * inflated row, and clears them again on unbind. The constructor looks each view up with
 * Butterknife's findRequiredView helpers, which throw when an id is missing and name the field in
 * the error. Call unbind only once per binding, because it clears the target before nulling the
 * fields.
 */
package com.beltetor.solo.plugin.live.course.course_table.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.live.R;

public class C2CSaleCourseTableVH_ViewBinding implements Unbinder {
  private C2CSaleCourseTableVH target;

  @UiThread
  public C2CSaleCourseTableVH_ViewBinding(C2CSaleCourseTableVH target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.vLineTop = Utils.findRequiredView(source, R.id.v_line_top, "field 'vLineTop'");
    target.ivStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_status_image, "field 'ivStatusImage'", ImageView.class);
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2CSaleCourseTableVH target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.vLineTop = null;
    target.ivStatusImage = null;
    target.vLineBottom = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
