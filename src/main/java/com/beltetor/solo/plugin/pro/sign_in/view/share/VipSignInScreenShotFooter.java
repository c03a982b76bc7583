/*
 * Builds the footer strip placed under a shared sign-in screenshot: it inflates its own layout,
 * binds six child views through ButterKnife, and fills them from one setData call. setData starts
 * two asynchronous Fresco loads, one for the avatar and one for the QR code. Each load has a
 * listener that sets its own done flag on either success or failure. The texts are set at once.
 * isReady combines the two flags, so a caller can wait until both images have settled before
 * capturing the view.
 */
package com.beltetor.solo.plugin.pro.sign_in.view.share;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.NullDefaults;

import java.util.Locale;

public class VipSignInScreenShotFooter extends RelativeLayout {

    private Context context;

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_learn_day_desc)
    TextView tvLearnDayDesc;
    @BindView(R.id.tv_sign_in_day)
    TextView tvSignInDay;
    @BindView(R.id.sdv_foot_qr_code)
    SimpleDraweeView sdvQrCode;
    @BindView(R.id.tv_scan_tip)
    TextView tvScanTip;
    @BindView(R.id.tv_learn_day_category)
    TextView tvLearnDayCategory;

    /**
     * Both flags start false and are set to true only by the load listeners created in setData.
     */
    private boolean avatarDone;
    private boolean qrCodeDone;

    public VipSignInScreenShotFooter(Context context) {
        this(context, null);
    }

    public VipSignInScreenShotFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipSignInScreenShotFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must follow inflation, because ButterKnife looks up the child ids inside this view
     * and they exist only once the layout has been inflated into it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vip_sign_footer, this);
        ButterKnife.bind(this);
    }

    public void setData(String qrCodeUrl, String avatarUrl,
                        String signInDay, int learnDay, String category) {
        // Failure also marks the load as done, so a broken or missing image still lets isReady
        // turn true instead of waiting forever.
        FrescoImageUtil.loadWithController(sdvAvatar, new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                avatarDone = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                avatarDone = true;
            }
        }, avatarUrl);
        FrescoImageUtil.loadWithController(sdvQrCode, new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                qrCodeDone = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                qrCodeDone = true;
            }
        }, qrCodeUrl);
        tvSignInDay.setText(signInDay);
        // The category string is inserted into the fixed sentence using the device's default
        // locale.
        tvLearnDayCategory.setText(String.format(Locale.getDefault(), "我在Finger学%s", category));

        // For learnDay 12 this yields "坚持打卡 第12天"; the day count goes between 第 and the closing 天.
        SpannableString spanned = new SpannableString(String.format("坚持打卡 第%d天",
                NullDefaults.nullToZero(learnDay)));
        // The span covers the single character at index length-2, the one just before the trailing
        // 天. sp2px converts 17sp into pixels because AbsoluteSizeSpan's int constructor takes
        // pixels.
        spanned.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(17.0F)), spanned.length()-2, spanned.length() - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvLearnDayDesc.setText(spanned);
    }

    /**
     * This is true only after both listeners have fired, each on either a final image or a
     * failure.
     */
    public boolean isReady() {
        return avatarDone && qrCodeDone;
    }
}
