/*
 * Wires the fragment's layout to its fields and click handlers in the form ButterKnife generates.
 * The constructor looks up each view by id, stores four of them in the fragment and routes clicks
 * on four views to the matching fragment methods. unbind reverses all of this. ButterKnife.bind in
 * the fragment creates this class, and onDestroyView calls unbind.
 */
package com.beltetor.solo.login.login_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class FingerLoginPasswordFragment_ViewBinding implements Unbinder {
    private FingerLoginPasswordFragment target;
    private View loginClickView;
    private View showPasswordClickView;
    private View forgetPasswordView;
    private View closeView;

    @UiThread
    public FingerLoginPasswordFragment_ViewBinding(final FingerLoginPasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch fails here rather than later as a null field.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The button is kept both in a fragment field and in loginClickView, so unbind can still
        // remove its listener after clearing the field.
        loginClickView = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onLoginClicked'");
        target.btNext = Utils.castView(loginClickView, R.id.bt_next, "field 'btNext'", Button.class);
        // DebouncingOnClickListener ignores a click that follows too closely on the previous one,
        // so a quick double tap does not start two logins.
        loginClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        showPasswordClickView = Utils.findRequiredView(source, R.id.bt_show_password, "field 'btShowPassword' and method 'onViewClicked'");
        target.btShowPassword = Utils.castView(showPasswordClickView, R.id.bt_show_password, "field 'btShowPassword'", Button.class);
        showPasswordClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        // The forget-password and close views are looked up only for their clicks and are not
        // stored in the fragment.
        forgetPasswordView = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onForgetPasswordClicked'");
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetPasswordClicked();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FingerLoginPasswordFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPassword = null;
        target.btNext = null;
        target.btShowPassword = null;
        target.clContainer = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold handlers that call back into the fragment.
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        showPasswordClickView.setOnClickListener(null);
        showPasswordClickView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
