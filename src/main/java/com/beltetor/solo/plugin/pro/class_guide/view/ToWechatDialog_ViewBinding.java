/*
 * Binds the dialog's description text and its two clickable views, and undoes that binding.
 * Construction looks up each view in the given root and throws if one is missing. Clicks go
 * through debouncing listeners to onToWechat and onClose. The view references are kept so that
 * unbind can clear their listeners.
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

public class ToWechatDialog_ViewBinding implements Unbinder {
    private ToWechatDialog target;

    private View toWechatView;
    private View closeView;

    @UiThread
    public ToWechatDialog_ViewBinding(ToWechatDialog target) {
        // The one-argument form binds against the dialog's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToWechatDialog_ViewBinding(final ToWechatDialog target, View source) {
        this.target = target;

        View view;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_wechat, "method 'onToWechat'");
        toWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToWechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToWechatDialog target = this.target;
        // Unbinding twice is an error: the first call nulls target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDesc = null;

        // The listeners are removed so the views no longer hold the dialog through the anonymous
        // classes.
        toWechatView.setOnClickListener(null);
        toWechatView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
