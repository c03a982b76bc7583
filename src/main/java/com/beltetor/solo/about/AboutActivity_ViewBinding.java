/*
 * Binds AboutActivity's views and click handlers and releases them again. The constructor looks up
 * each required view in the source view and assigns logo, version and checkUpload on the activity.
 * It attaches debouncing click listeners that forward to checkUpload, toAgreement and
 * toPermissionAgreement. It keeps the clickable views so that unbind can detach those listeners
 * and clear the fields.
 */
package com.beltetor.solo.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View checkUploadView;
    private View agreementView;
    private View permissionAgreementView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        // Required lookups throw if the id is absent; this one view serves both as the checkUpload
        // field and as the click target of the checkUpload method.
        View rStringCheckUpload = Utils.findRequiredView(source, R.id.checkUpload, "field 'checkUpload' and method 'checkUpload'");
        target.checkUpload = Utils.castView(rStringCheckUpload, R.id.checkUpload, "field 'checkUpload'", TextView.class);
        checkUploadView = rStringCheckUpload;
        // DebouncingOnClickListener ignores further clicks until the main loop has moved on, so a
        // quick double tap starts only one update check.
        rStringCheckUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpload(p0);
            }
        });
        View rStringAgreement = Utils.findRequiredView(source, R.id.agreement, "method 'toAgreement'");
        agreementView = rStringAgreement;
        rStringAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAgreement(p0);
            }
        });
        View rStringPermissionAgreement = Utils.findRequiredView(source, R.id.permission_agreement, "method 'toPermissionAgreement'");
        permissionAgreementView = rStringPermissionAgreement;
        rStringPermissionAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPermissionAgreement(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.version = null;
        target.checkUpload = null;

        checkUploadView.setOnClickListener(null);
        checkUploadView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        permissionAgreementView.setOnClickListener(null);
        permissionAgreementView = null;
    }
}
