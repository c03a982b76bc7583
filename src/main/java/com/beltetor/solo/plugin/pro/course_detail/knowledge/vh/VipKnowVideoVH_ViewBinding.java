/*
 * Connects VipKnowVideoVH to its layout: it finds v_video in the given root as a TuoVideoView and
 * stores it in vVideo, and unbind nulls that field and the held target.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

public class VipKnowVideoVH_ViewBinding implements Unbinder {
    private VipKnowVideoVH target;

    @UiThread
    public VipKnowVideoVH_ViewBinding(VipKnowVideoVH target, View source) {
        this.target = target;

        // Throws if v_video is absent or is not a TuoVideoView, so the holder does not get a null
        // or mistyped view here.
        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowVideoVH target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVideo = null;
    }
}
