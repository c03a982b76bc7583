/*
 * Binds FingerLoginInputNumberFragment's views to its @BindView fields and click methods. The
 * constructor looks up each view under the source root, stores it on the target, and attaches a
 * debouncing listener for bt_next, iv_close and tv_clear. The three clickable views are kept so
 * that unbind can detach their listeners and clear every reference. ButterKnife.bind constructs
 * this class from onCreateView.
 */
package com.beltetor.solo.login.input_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.beltetor.solo.R;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

public class FingerLoginInputNumberFragment_ViewBinding implements Unbinder {
    private FingerLoginInputNumberFragment target;

    private View btNextView;

    private View closeView;

    private View clearView;

    @UiThread
    public FingerLoginInputNumberFragment_ViewBinding(final FingerLoginInputNumberFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
        // missing from the layout, naming the field or method in the message.
        target.etNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", PhoneEditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'sendSmsVerify'");
        target.btNext = butterknife.internal.Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // first one has finished dispatching.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSmsVerify();
            }
        });
        target.clContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.tvPrivacy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_clear, "method 'onClearClicked'");
        clearView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerLoginInputNumberFragment target = this.target;
        // The target is cleared first, so a second unbind fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNumber = null;
        target.btNext = null;
        target.clContainer = null;
        target.tvPrivacy = null;

        // Removing the listeners drops the click listeners that reference the fragment.
        btNextView.setOnClickListener(null);
        btNextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
