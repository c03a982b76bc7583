/*
 * A LinearLayout that inflates a share layout with two image views, loads a QR code image and a
 * WeChat image into them from URLs, and can save a screenshot of itself to the public Pictures
 * directory. ButterKnife binds the image fields during construction and unbinds them on detach, so
 * those fields are only set between construction and the first detach.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ImageSaveUtils;
import com.beltetor.solo.plugin.pro.share.StorageUtils;
import com.beltetor.solo.plugin.pro.share.ViewScreenshotUtils;

public class VipClassGuideQrcodeShareView extends LinearLayout {

    @BindView(R.id.sdv_share_qr_code)
    SimpleDraweeView sdvShareQrCode;
    @BindView(R.id.sdv_share_wechat)
    SimpleDraweeView sdvShareWechat;

    private Unbinder unbinder;
    private Context context;

    public VipClassGuideQrcodeShareView(Context context) {
        this(context, null);
    }

    public VipClassGuideQrcodeShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipClassGuideQrcodeShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Inflating with this as root attaches the layout and returns this view, so the binding
        // searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_view_qr_page_share, this);
        unbinder = ButterKnife.bind(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check and reset let the view detach more than once without the binding throwing
        // "Bindings already cleared."
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setQrCodeImages(String qrCodeUrl, String wechatUrl){
        // A null or empty URL leaves that image view's current content unchanged.
        if(!TextUtils.isEmpty(qrCodeUrl)){
            FrescoImageUtil.load(sdvShareQrCode, qrCodeUrl);
        }
        if(!TextUtils.isEmpty(wechatUrl)){
            FrescoImageUtil.load(sdvShareWechat, wechatUrl);
        }
    }

    public void saveQrCode(){
        Bitmap bitmap = ViewScreenshotUtils.captureView(this);
        // If the capture gives no bitmap, nothing is saved.
        if(bitmap == null){
            return;
        }
        ImageSaveUtils.saveImage(context, bitmap, StorageUtils.getPublicDirectory(context, Environment.DIRECTORY_PICTURES));
        //清理
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
