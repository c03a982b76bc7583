/*
 * Looks up the mobile-change screen's views by id and assigns them to ModifyMobileActivity's
 * fields, then clears those fields on unbind. Binding happens in the constructor, so the
 * activity's layout must already be set, and unbind may run only once.
 */
package com.beltetor.solo.view.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
    private ModifyMobileActivity target;

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
        // Uses the window decor view as the search root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type. A layout
        // mismatch therefore fails here at bind time.
        target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_hint, "field 'tvMobileHint'", TextView.class);
        target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", PhoneEditText.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMobileActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobileHint = null;
        target.inputMobile = null;
        target.inputCode = null;
        target.getCode = null;
        target.btnSubmit = null;
    }
}
