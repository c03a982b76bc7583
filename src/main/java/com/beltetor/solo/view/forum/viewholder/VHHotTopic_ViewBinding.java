/*
 * Injects VHHotTopic's three cover groups from its item view and nulls them again on unbind. After
 * unbind() the binding drops its target, so each instance can unbind only once.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHHotTopic_ViewBinding implements Unbinder {
    private VHHotTopic target;

    @UiThread
    public VHHotTopic_ViewBinding(VHHotTopic target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the layout or is not a ViewGroup, and the
        // error names the quoted field.
        target.vLeft = Utils.findRequiredViewAsType(source, R.id.cover_left, "field 'vLeft'", ViewGroup.class);
        target.vRightTop = Utils.findRequiredViewAsType(source, R.id.cover_right_top, "field 'vRightTop'", ViewGroup.class);
        target.vRightBottom = Utils.findRequiredViewAsType(source, R.id.cover_right_bottom, "field 'vRightBottom'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHHotTopic target = this.target;
        // A second unbind() call throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vLeft = null;
        target.vRightTop = null;
        target.vRightBottom = null;
    }
}
