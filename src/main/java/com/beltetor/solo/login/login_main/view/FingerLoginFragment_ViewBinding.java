/*
 * Butter Knife binding for FingerLoginFragment. The constructor looks up each bound view under
 * source and assigns the fragment's fields. It also wires six click targets to the fragment's
 * handler methods through DebouncingOnClickListener. Views with listeners are kept in private
 * fields so unbind can detach them. tv_close and ll_login_wechat have no fragment field and are
 * held only here. unbind nulls the fragment's fields and listeners and throws if called twice.
 */
package com.beltetor.solo.login.login_main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class FingerLoginFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FingerLoginFragment target;

    /**
     * These six fields hold the clickable views so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View loginMobileView;
    private View loginWeiboView;
    private View loginQqView;
    private View otherLoginWayView;
    private View closeView;
    private View loginWechatView;

    /**
     * Unlike the activity binding, there is no one-argument form: source must be the fragment's
     * inflated root view.
     */
    @UiThread
    public FingerLoginFragment_ViewBinding(FingerLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_login_mobile, "field 'tvLoginMobile' and method 'onLoginMobile'");
        // castView checks that the found view is a Button before it is assigned.
        target.tvLoginMobile = Utils.castView(view, R.id.tv_login_mobile, "field 'tvLoginMobile'", Button.class);
        loginMobileView = view;
        // DebouncingOnClickListener ignores a tap that arrives too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_weibo, "field 'tvLoginWeibo' and method 'onLoginWeibo'");
        target.tvLoginWeibo = Utils.castView(view, R.id.tv_login_weibo, "field 'tvLoginWeibo'", Button.class);
        loginWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginWeibo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'onLoginQQ'");
        target.tvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'tvLoginQq'", Button.class);
        loginQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginQQ();
            }
        });
        // Bound as a field only, with no click handler.
        target.clOtherLoginWay = Utils.findRequiredViewAsType(source, R.id.cl_other_login_way, "field 'clOtherLoginWay'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_other_login_way, "field 'tvOtherLoginWay' and method 'onOtherLoginWay'");
        target.tvOtherLoginWay = Utils.castView(view, R.id.tv_other_login_way, "field 'tvOtherLoginWay'", TextView.class);
        otherLoginWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherLoginWay();
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        // Assigned as a plain View, so no type check is made.
        target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
        target.ivShadowTop = Utils.findRequiredViewAsType(source, R.id.iv_shadow_top, "field 'ivShadowTop'", ImageView.class);
        target.ivShadowBottom = Utils.findRequiredViewAsType(source, R.id.iv_shadow_bottom, "field 'ivShadowBottom'", ImageView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        // Only a click handler is bound, because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'onLoginWechat'");
        loginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginWechat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerLoginFragment target = this.target;
        // A second call fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding counts as unbound from this point.
        this.target = null;

        target.tvLoginMobile = null;
        target.tvLoginWeibo = null;
        target.tvLoginQq = null;
        target.clOtherLoginWay = null;
        target.tvOtherLoginWay = null;
        target.clContainer = null;
        target.vShadow = null;
        target.ivShadowTop = null;
        target.ivShadowBottom = null;
        target.tvPrivacy = null;

        // Each listener captures the fragment, so removing it stops the views from keeping the
        // fragment reachable.
        loginMobileView.setOnClickListener(null);
        loginMobileView = null;
        loginWeiboView.setOnClickListener(null);
        loginWeiboView = null;
        loginQqView.setOnClickListener(null);
        loginQqView = null;
        otherLoginWayView.setOnClickListener(null);
        otherLoginWayView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        loginWechatView.setOnClickListener(null);
        loginWechatView = null;
    }
}
