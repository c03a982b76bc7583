/*
 * Fills the five view fields of VipChapterCoursewareVH from the row view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails with an exception naming the field
 * when the view is missing or of another type. unbind may run only once per binding; a second call
 * throws.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;

public class VipChapterCoursewareVH_ViewBinding implements Unbinder {
  private VipChapterCoursewareVH target;

  @UiThread
  public VipChapterCoursewareVH_ViewBinding(VipChapterCoursewareVH target, View source) {
    this.target = target;

    target.vMusicScore = Utils.findRequiredViewAsType(source, R.id.v_music_score, "field 'vMusicScore'", VipMusicScoreWidget.class);
    target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterCoursewareVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.vMusicScore = null;
    target.sdvPic = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTimeDes = null;
  }
}
