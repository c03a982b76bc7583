/*
 * Wires the fragment's title and back-button fields to views in the inflated layout and routes
 * back-button clicks, through a debouncing listener, to onPageClose. unbind clears those fields
 * and the listener and drops the target. A second unbind throws IllegalStateException, so it must
 * run once per binding.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipKnowledgeFragment_ViewBinding implements Unbinder {
    private VipKnowledgeFragment target;

    private View viewIvBack;

    @UiThread
    public VipKnowledgeFragment_ViewBinding(final VipKnowledgeFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has another
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onPageClose'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view.
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPageClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowledgeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated call fail the check above.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
