/*
 * Shows a page inviting the user to join a class group by scanning a WeChat QR code. onCreate sets
 * the layout, binds the views and fills them from the @Autowired fields: the QR code image, its
 * icon and the group name. Tapping the "already in" text or the close icon finishes the activity.
 * Tapping save captures llContainer as a bitmap, writes it to the public Pictures directory, then
 * shows a ToWechatDialog that is built once and reused.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ImageSaveUtils;
import com.beltetor.solo.plugin.pro.share.StorageUtils;
import com.beltetor.solo.plugin.pro.share.ViewScreenshotUtils;
import com.beltetor.solo.plugin.pro.class_guide.view.ToWechatDialog;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【VIP】上课界面_引导入群")
@Route(path = "/member/pratice_entrance/group_guide")
public class VipGreetGuideMyGroupActivity extends CommonActionBar {
    @BindView(R.id.sdv_my_group_code)
    SimpleDraweeView sdvMyGroupCode;
    @BindView(R.id.sdv_my_group_code_icon)
    SimpleDraweeView sdvMyGroupCodeIcon;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQrCode;
    @BindView(R.id.tv_already_in)
    TextView tvAlreadyIn;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    ToWechatDialog mToWechatDialog;

    @Autowired
    String groupQrCode;

    @Autowired
    String groupQrCodeIcon;

    @Autowired
    String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.vip_aty_greet_my_class_guide);
        // Binding needs the layout set first; otherwise the required views are not found.
        ButterKnife.bind(this, this);
        setLeftImage(R.drawable.vip_ic_dialog_close_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImage(null);
        FrescoImageUtil.load(sdvMyGroupCode, groupQrCode);
        FrescoImageUtil.load(sdvMyGroupCodeIcon, groupQrCodeIcon);
        // The name fills the %s slot; a null groupName is printed as the text "null".
        tvGroupName.setText(String.format("你已经加入了<%s>，你的班主任正在群里等待你哦，快使用微信扫码加入吧", groupName));
    }

    @OnClick({R.id.tv_already_in, R.id.iv_close})
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_save_qr_code)
    public void saveQrCode() {
        // The progress indicator wraps the capture and save, which run inline on the calling
        // thread before the dialog appears.
        showProgress();
        saveShareImage();

        // Built lazily on the first save and reused by later taps.
        if (mToWechatDialog == null) {
            mToWechatDialog = new ToWechatDialog(this);
        }

        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            mToWechatDialog.show();
        }
        hideProgress();
    }

    /**
     * 保存分享图片
     */
    public void saveShareImage() {
        // Captures the whole container, so the saved image holds the QR code, icon and group text
        // as laid out on screen.
        Bitmap bitmap = ViewScreenshotUtils.captureView(llContainer);
        // If the capture fails, nothing is saved, yet saveQrCode still goes on to show the dialog.
        if (bitmap == null) {
            return;
        }
        String shareFilePath = StorageUtils.getPublicDirectory(this, Environment.DIRECTORY_PICTURES);
        ImageSaveUtils.saveBitmap(this, bitmap, shareFilePath);
        // The bitmap is recycled after it is written, to free its pixel memory; the check avoids
        // recycling it twice.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
