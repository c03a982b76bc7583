/*
 * Connects the fragment's views to the layout: it finds the title and back button in the source
 * view and sends back-button clicks to onBack through a debouncing listener. unbind then drops all
 * these references.
 */
package com.beltetor.solo.plugin.pro.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeWorkFragment_ViewBinding implements Unbinder {
    private VipHomeWorkFragment target;

    private View ivBackView;

    @UiThread
    public VipHomeWorkFragment_ViewBinding(final VipHomeWorkFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipHomeWorkFragment target = this.target;
        // Unbinding a second time throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
