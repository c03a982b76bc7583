/*
 * ButterKnife binding for the WeChat dialog. It assigns the three text views and wires debounced
 * clicks on the go-to-WeChat and close views. It also attaches a long-click listener on the
 * account container that returns copyWechatAccount's result. unbind clears the fields and
 * listeners and throws if it is called a second time.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipGreetToWeChatDialog_ViewBinding implements Unbinder {

    private VipGreetToWeChatDialog target;

    private View toWeChatView;
    private View closeView;
    private View wechatAccountContainerView;

    @UiThread
    public VipGreetToWeChatDialog_ViewBinding(VipGreetToWeChatDialog target) {
        // The decor view is the search root, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipGreetToWeChatDialog_ViewBinding(final VipGreetToWeChatDialog target, View source) {
        this.target = target;

        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
        target.tvWechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvWechatAccount'", TextView.class);
        // The view is kept in a field so unbind can detach its listener.
        toWeChatView = Utils.findRequiredView(source, R.id.tv_to_wechat, "method 'toWeChat'");
        // Debounced so that quick repeated taps cannot launch WeChat more than once before the
        // next frame.
        toWeChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWeChat();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        wechatAccountContainerView = Utils.findRequiredView(source, R.id.ll_wechat_account_container, "method 'copyWechatAccount'");
        // This is a plain long-click listener, not debounced, and its boolean result tells the
        // framework whether the long press was consumed.
        wechatAccountContainerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.copyWechatAccount();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipGreetToWeChatDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind throws.
        this.target = null;

        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvWechatAccount = null;

        // Detaching the listeners stops these views from calling into the dialog after unbind.
        toWeChatView.setOnClickListener(null);
        toWeChatView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        wechatAccountContainerView.setOnLongClickListener(null);
        wechatAccountContainerView = null;
    }
}
