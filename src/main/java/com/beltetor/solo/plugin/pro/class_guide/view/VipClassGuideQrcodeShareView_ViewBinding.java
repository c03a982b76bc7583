/*
 * ButterKnife binding that finds the two image views in the share view, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipClassGuideQrcodeShareView_ViewBinding implements Unbinder {

    private VipClassGuideQrcodeShareView target;

    @UiThread
    public VipClassGuideQrcodeShareView_ViewBinding(VipClassGuideQrcodeShareView target) {
        // The one-argument form uses the view itself as the search root, which is what
        // ButterKnife.bind(view) in the share view relies on.
        this(target, target);
    }

    @UiThread
    public VipClassGuideQrcodeShareView_ViewBinding(VipClassGuideQrcodeShareView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, so the layout
        // must hold both ids as SimpleDraweeView.
        target.sdvShareQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_share_qr_code, "field 'sdvShareQrCode'", SimpleDraweeView.class);
        target.sdvShareWechat = Utils.findRequiredViewAsType(source, R.id.sdv_share_wechat, "field 'sdvShareWechat'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipClassGuideQrcodeShareView target = this.target;
        // target is cleared before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvShareQrCode = null;
        target.sdvShareWechat = null;
    }
}
