/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoFinishView;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoSkinView;
import com.beltetor.solo.plugin.pro.view.VipUserInfoWaterMark;

public class VipVideoFragment_ViewBinding implements Unbinder {
  private VipVideoFragment target;

  @UiThread
  public VipVideoFragment_ViewBinding(VipVideoFragment target, View source) {
    this.target = target;

    target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    target.vVideoFinish = Utils.findRequiredViewAsType(source, R.id.v_video_finish, "field 'vVideoFinish'", VipVideoFinishView.class);
    target.vVideoSkin = Utils.findRequiredViewAsType(source, R.id.v_video_skin, "field 'vVideoSkin'", VipVideoSkinView.class);
    target.vWatermark = Utils.findRequiredViewAsType(source, R.id.v_watermark, "field 'vWatermark'", VipUserInfoWaterMark.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoFragment target = this.target;
    // A second unbind throws because the first one set target to null; nulling the fields
    // afterwards lets the fragment drop its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideo = null;
    target.vVideoFinish = null;
    target.vVideoSkin = null;
    target.vWatermark = null;
  }
}
