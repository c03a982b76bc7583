/*
 * ButterKnife binding for the save-QR dialog. It finds the two image views and the container and
 * assigns them to the dialog's fields. It then attaches click listeners to the save text and the
 * close icon that call save() and onClose(). unbind undoes all of this and can run only once.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipGreetSaveQrCodeDialog_ViewBinding implements Unbinder {

    private VipGreetSaveQrCodeDialog target;

    private View saveQrCodeView;
    private View closeView;

    @UiThread
    public VipGreetSaveQrCodeDialog_ViewBinding(VipGreetSaveQrCodeDialog target) {
        // The dialog's decor view is the search root, so the content view must already be set; in
        // the dialog, bind runs after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipGreetSaveQrCodeDialog_ViewBinding(final VipGreetSaveQrCodeDialog target, View source) {
        this.target = target;

        target.sdvMyGroupCode = Utils.findRequiredViewAsType(source, R.id.sdv_my_group_code, "field 'sdvMyGroupCode'", SimpleDraweeView.class);
        target.sdvMyGroupCodeIcon = Utils.findRequiredViewAsType(source, R.id.sdv_my_group_code_icon, "field 'sdvMyGroupCodeIcon'", SimpleDraweeView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // The view is kept in a field so unbind can remove its listener later.
        saveQrCodeView = Utils.findRequiredView(source, R.id.tv_save_qr_code, "method 'save'");
        // DebouncingOnClickListener drops further clicks until the next frame, so a fast double
        // tap cannot run save() twice.
        saveQrCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipGreetSaveQrCodeDialog target = this.target;
        // target is cleared first, so a repeated unbind throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvMyGroupCode = null;
        target.sdvMyGroupCodeIcon = null;
        target.llContainer = null;

        // Removing the listeners stops these views from calling into the dialog after unbind.
        saveQrCodeView.setOnClickListener(null);
        saveQrCodeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
