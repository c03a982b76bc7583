/*
 * A layout holding a QR code image, which the activity keeps hidden and captures as the bottom
 * part of the poster. It inflates its layout into itself and binds with ButterKnife, so sdvQrCode
 * is set once construction ends. The activity calls loadQrCode with an address and a listener, and
 * that listener learns when the image has been set or has failed to load.
 */
package com.beltetor.solo.plugin.pro.learning_data.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;

public class VipLearningDataScreenShotFooter extends RelativeLayout {

    private Context mContext;
    @BindView(R2.id.sdv_foot_qr_code)
    SimpleDraweeView sdvQrCode;

    /**
     * Every constructor chains down to the three-argument one, so init and binding run however the
     * view is created.
     */
    public VipLearningDataScreenShotFooter(Context context) {
        this(context, null);
    }

    public VipLearningDataScreenShotFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLearningDataScreenShotFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly to it, and the
        // returned view is the one the binding searches.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_learning_data_screenshot_footer, this);
        ButterKnife.bind(view);
    }


    public void loadQrCode(String qrCode, ControllerListener listener) {
        ImageLoader.loadImage(sdvQrCode, listener, qrCode);
    }
}
