/*
 * Butter Knife binding for FingerLoginActivity. It looks up the v_video view under a root view,
 * which defaults to the window's decor view, and stores it in target.vVideo. The lookup fails if
 * the view is missing or is not a TuoVideoView. unbind clears that field and may run only once.
 */
package com.beltetor.solo.login.login_main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;

public class FingerLoginActivity_ViewBinding implements Unbinder {
    private FingerLoginActivity target;

    @UiThread
    public FingerLoginActivity_ViewBinding(FingerLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerLoginActivity_ViewBinding(FingerLoginActivity target, View source) {
        this.target = target;

        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerLoginActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVideo = null;
    }
}
