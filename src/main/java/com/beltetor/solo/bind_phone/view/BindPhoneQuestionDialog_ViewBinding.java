/*
 * ButterKnife binding for BindPhoneQuestionDialog that looks up its radio buttons, text views,
 * reason layout and reason editor in a source view and writes them into the dialog's fields. It
 * also installs debouncing click listeners that forward clicks to the dialog's onViewClicked,
 * onEditClicked, onClose and onSubmit handlers. References to the clickable views are kept so that
 * unbind can detach their listeners. The constructor must run on the UI thread after the dialog's
 * layout exists, and unbind may run only once per binding.
 */
package com.beltetor.solo.bind_phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class BindPhoneQuestionDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and the null value is how a second unbind call is detected.
     */
    private BindPhoneQuestionDialog target;
    /**
     * Each of these six View fields keeps one clicked view so unbind can remove its listener,
     * including the back and submit views that have no field on the dialog.
     */
    private View rbNonePhoneView;
    private View rbBindOtherView;
    private View rbOtherReasonView;
    private View etReasonView;
    private View closeView;
    private View submitView;

    @UiThread
    public BindPhoneQuestionDialog_ViewBinding(BindPhoneQuestionDialog target) {
        // With no source view given, lookups search the dialog window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneQuestionDialog_ViewBinding(final BindPhoneQuestionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with the quoted text naming the field and
        // method in the error message.
        view = Utils.findRequiredView(source, R.id.rb_none_phone, "field 'rbNonePhone' and method 'onViewClicked'");
        target.rbNonePhone = Utils.castView(view, R.id.rb_none_phone, "field 'rbNonePhone'", RadioButton.class);
        rbNonePhoneView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three radio buttons share one handler, which receives the clicked view and
                // must tell them apart by that view.
                target.onViewClicked(view);
            }
        });
        target.tvNonePhone = Utils.findRequiredViewAsType(source, R.id.tv_none_phone, "field 'tvNonePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_bind_other, "field 'rbBindOther' and method 'onViewClicked'");
        target.rbBindOther = Utils.castView(view, R.id.rb_bind_other, "field 'rbBindOther'", RadioButton.class);
        rbBindOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_other_reason, "field 'rbOtherReason' and method 'onViewClicked'");
        target.rbOtherReason = Utils.castView(view, R.id.rb_other_reason, "field 'rbOtherReason'", RadioButton.class);
        rbOtherReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvBindOther = Utils.findRequiredViewAsType(source, R.id.tv_bind_other, "field 'tvBindOther'", TextView.class);
        target.llOtherReason = Utils.findRequiredViewAsType(source, R.id.ll_other_reason, "field 'llOtherReason'", LinearLayout.class);
        // The reason editor gets a click listener calling onEditClicked with no argument, unlike
        // the radio buttons.
        view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'onEditClicked'");
        target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
        etReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditClicked();
            }
        });
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        // The back icon is looked up only to attach the onClose listener, so the dialog gets no
        // field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneQuestionDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a failure partway through still marks
        // the binding as released.
        this.target = null;

        target.rbNonePhone = null;
        target.tvNonePhone = null;
        target.rbBindOther = null;
        target.rbOtherReason = null;
        target.tvBindOther = null;
        target.llOtherReason = null;
        target.etReason = null;
        target.tvOther = null;

        // Listeners are removed from the views themselves, because a view may outlive the dialog
        // and would otherwise keep it reachable through the listener.
        rbNonePhoneView.setOnClickListener(null);
        rbNonePhoneView = null;
        rbBindOtherView.setOnClickListener(null);
        rbBindOtherView = null;
        rbOtherReasonView.setOnClickListener(null);
        rbOtherReasonView = null;
        etReasonView.setOnClickListener(null);
        etReasonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
