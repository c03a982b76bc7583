/*
 * A full-screen dialog that shows a group QR code and an icon loaded from URLs. It lets the user
 * save a screenshot of the container that holds them, then replaces itself with a
 * VipGreetToWeChatDialog for the given WeChat account. The constructor stores the URLs and the
 * account, and they are used only after onCreate has bound the views. The save button and the
 * close icon are wired through the generated binding.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ImageSaveUtils;
import com.beltetor.solo.plugin.pro.share.StorageUtils;
import com.beltetor.solo.plugin.pro.share.ViewScreenshotUtils;

public class VipGreetSaveQrCodeDialog extends Dialog {

    @BindView(R.id.sdv_my_group_code)
    SimpleDraweeView sdvMyGroupCode;
    @BindView(R.id.sdv_my_group_code_icon)
    SimpleDraweeView sdvMyGroupCodeIcon;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    Context context;
    String qrCodeUrl;
    String iconUrl;
    String wechatAccount;

    @OnClick(R.id.tv_save_qr_code)
    public void save() {
        // Only the container view is captured, not the whole window.
        Bitmap bitmap = ViewScreenshotUtils.captureView(llContainer);
        // With no bitmap the method returns early, so the dialog stays open and no follow-up
        // dialog appears.
        if(bitmap == null){
            return;
        }
        ImageSaveUtils.saveImage(context, bitmap, StorageUtils.getPublicDirectory(context, Environment.DIRECTORY_PICTURES));
        //清理
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // The dialog is dismissed only after a successful capture, then the next dialog opens with
        // the same context and stored account.
        dismiss();
        new VipGreetToWeChatDialog(context, wechatAccount).show();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    public VipGreetSaveQrCodeDialog(Context context, String qrCodeUrl, String iconUrl, String wechatAccount) {
        // The same style serves as the dialog theme here and as the window animation resource in
        // onCreate.
        super(context, R.style.vipFullScreenDialog);
        this.context = context;
        this.qrCodeUrl = qrCodeUrl;
        this.iconUrl = iconUrl;
        this.wechatAccount = wechatAccount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_dialog_greet_save_qr_code);
        getWindow().setWindowAnimations(R.style.vipFullScreenDialog);
        // Binding must come after setContentView and before the image loads, because the view
        // fields stay null until this call.
        ButterKnife.bind(this);
        FrescoImageUtil.load(sdvMyGroupCode, qrCodeUrl);
        FrescoImageUtil.load(sdvMyGroupCodeIcon, iconUrl);
    }
}
