/*
 * Connects BindPhoneDialog's fields and click handlers to the views in its content. The
 * constructor looks up the two text fields and the code button, and attaches debounced click
 * listeners for request code, close, question and submit. unbind undoes this once, clearing the
 * dialog's fields and the listeners so the views no longer reference the dialog.
 */
package com.beltetor.solo.bind_phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;
import com.beltetor.solo.widget.CountDownTextView;

public class BindPhoneDialog_ViewBinding implements Unbinder {
    private BindPhoneDialog target;
    private View requestCodeView;
    private View closeView;
    private View questionView;
    private View submitView;

    @UiThread
    public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
        // Searches the dialog window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or has the wrong type, naming the quoted
        // field or method in the message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View requestCode = Utils.findRequiredView(source, R.id.tv_request_code, "field 'tvRequestCode' and method 'onRequestCode'");
        target.tvRequestCode = Utils.castView(requestCode, R.id.tv_request_code, "field 'tvRequestCode'", CountDownTextView.class);
        requestCodeView = requestCode;
        // The debouncing listener ignores a click that arrives before the previous one is released
        // on a later main-thread pass, so a double tap does not send two code requests.
        requestCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestCode();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        questionView = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestion'");
        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestion();
            }
        });
        submitView = Utils.findRequiredView(source, R.id.bt_submit, "method 'onSubmit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneDialog target = this.target;
        // A second unbind throws rather than clearing everything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above catches a repeated call.
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvRequestCode = null;

        // Removing the listeners stops the views from holding the dialog through them.
        requestCodeView.setOnClickListener(null);
        requestCodeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
