/*
 * Injects TopPostHotMusicVH's four @BindView fields from its item view and clears them again on
 * unbind. The constructor looks up each id and casts it to the field's type, and unbind() nulls
 * the same fields and releases the target, so each instance can unbind only once.
 */
package com.beltetor.solo.view.forum.vh_impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class TopPostHotMusicVH_ViewBinding implements Unbinder {
    private TopPostHotMusicVH target;

    @UiThread
    public TopPostHotMusicVH_ViewBinding(TopPostHotMusicVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or has the wrong view
        // type, and the quoted field name appears in that error.
        target.sdvCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopPostHotMusicVH target = this.target;
        // A second unbind() call throws, because the target was already cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is released before its fields are nulled, so the binding no longer holds the
        // view holder.
        this.target = null;

        target.sdvCover = null;
        target.tvCategory = null;
        target.tvTitle = null;
        target.tvDesc = null;
    }
}
