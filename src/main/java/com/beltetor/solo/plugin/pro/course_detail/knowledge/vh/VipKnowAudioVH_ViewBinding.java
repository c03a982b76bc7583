/*
 * Connects VipKnowAudioVH to its layout: the constructor finds v_audio in the given root and
 * stores it on the holder, and unbind releases both the holder and that field.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;

public class VipKnowAudioVH_ViewBinding implements Unbinder {
    private VipKnowAudioVH target;

    @UiThread
    public VipKnowAudioVH_ViewBinding(VipKnowAudioVH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if v_audio is missing or is not a VipHomeworkAudioView,
        // and the description string names the field in that error.
        target.vAudio = Utils.findRequiredViewAsType(source, R.id.v_audio, "field 'vAudio'", VipHomeworkAudioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowAudioVH target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vAudio = null;
    }
}
