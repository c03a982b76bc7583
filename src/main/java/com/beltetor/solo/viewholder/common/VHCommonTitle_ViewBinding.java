package com.beltetor.solo.viewholder.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

/**
 * Generated-style binder (butterknife's processor output) that fills the holder's view fields from
 * the source view and clears them again on unbind.
 */
public class VHCommonTitle_ViewBinding implements Unbinder {
    private VHCommonTitle target;

    @UiThread
    public VHCommonTitle_ViewBinding(VHCommonTitle target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHCommonTitle target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
    }
}
