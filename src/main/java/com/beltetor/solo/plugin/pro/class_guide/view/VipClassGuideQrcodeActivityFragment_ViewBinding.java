/*
 * Binds the fragment's views and click handlers, and releases them. The constructor looks up every
 * field in the source view and throws if one is missing or of the wrong type. Four views get
 * debouncing click listeners that forward to saveQrCode, showUseGuide, toCourse and onBack. Those
 * view references are kept only so that unbind can remove the listeners.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipClassGuideQrcodeActivityFragment_ViewBinding implements Unbinder {
    private VipClassGuideQrcodeActivityFragment target;

    private View saveQrCodeView;
    private View useDesView;
    private View toCourseView;
    private View backView;

    @UiThread
    public VipClassGuideQrcodeActivityFragment_ViewBinding(final VipClassGuideQrcodeActivityFragment target, View source) {
        this.target = target;

        View view;
        target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", VipClassGuideQrcodeShareView.class);
        target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQrCode' and method 'saveQrCode'");
        target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQrCode'", TextView.class);
        saveQrCodeView = view;
        // Debouncing drops a click that arrives right after another handled click, so a quick
        // double tap triggers a single save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveQrCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use_des, "field 'llUseDes' and method 'showUseGuide'");
        target.llUseDes = Utils.castView(view, R.id.ll_use_des, "field 'llUseDes'", LinearLayout.class);
        useDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUseGuide();
            }
        });
        // Fields without handlers use a typed lookup in one step.
        target.llUseGuide = Utils.findRequiredViewAsType(source, R.id.ll_use_guide, "field 'llUseGuide'", LinearLayout.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sdvWechat = Utils.findRequiredViewAsType(source, R.id.sdv_wechat, "field 'sdvWechat'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_course, "field 'tvToCourse' and method 'toCourse'");
        target.tvToCourse = Utils.castView(view, R.id.tv_to_course, "field 'tvToCourse'", TextView.class);
        toCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCourse();
            }
        });
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.sdvBackground = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdvBackground'", SimpleDraweeView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        // iv_left_image gets only a handler; no field in the fragment holds it.
        view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipClassGuideQrcodeActivityFragment target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is nulled, so fragment code that touches one after onDestroyView fails
        // with a NullPointerException.
        target.vShare = null;
        target.sdvQrCode = null;
        target.tvSaveQrCode = null;
        target.llUseDes = null;
        target.llUseGuide = null;
        target.sdvAvatar = null;
        target.tvTitle = null;
        target.sdvWechat = null;
        target.tvToCourse = null;
        target.srlRefresh = null;
        target.sdvBackground = null;
        target.tvCustomer = null;

        // The listeners are removed so the views no longer reference the fragment through the
        // anonymous classes.
        saveQrCodeView.setOnClickListener(null);
        saveQrCodeView = null;
        useDesView.setOnClickListener(null);
        useDesView = null;
        toCourseView.setOnClickListener(null);
        toCourseView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
