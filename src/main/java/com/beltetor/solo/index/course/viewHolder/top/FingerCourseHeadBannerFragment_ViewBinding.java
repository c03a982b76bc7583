/*
 * ButterKnife binding for FingerCourseHeadBannerFragment: the constructor looks up the banner view
 * in the inflated layout and assigns it to the fragment's field, and unbind clears that field and
 * drops the target so the binding can be used once only.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class FingerCourseHeadBannerFragment_ViewBinding implements Unbinder {
    private FingerCourseHeadBannerFragment target;

    @UiThread
    public FingerCourseHeadBannerFragment_ViewBinding(FingerCourseHeadBannerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or it is not a
        // SimpleDraweeView, so a layout mismatch fails at bind time.
        target.sdvBanner = Utils.findRequiredViewAsType(source, R.id.sdv_banner, "field 'sdvBanner'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerCourseHeadBannerFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvBanner = null;
    }
}
