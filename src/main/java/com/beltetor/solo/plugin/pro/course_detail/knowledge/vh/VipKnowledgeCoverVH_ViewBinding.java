/*
 * Connects VipKnowledgeCoverVH to its layout: the constructor looks up sdv_background and tv_title
 * in the given root and assigns them to the holder, and unbind releases the holder and both
 * fields. The binding keeps the holder until unbind, and a second unbind throws.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipKnowledgeCoverVH_ViewBinding implements Unbinder {
    private VipKnowledgeCoverVH target;

    @UiThread
    public VipKnowledgeCoverVH_ViewBinding(VipKnowledgeCoverVH target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, so the holder
        // does not get a null or mistyped view here.
        target.sdvBackground = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdvBackground'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowledgeCoverVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the fields are nulled through the local copy.
        this.target = null;

        target.sdvBackground = null;
        target.tvTitle = null;
    }
}
