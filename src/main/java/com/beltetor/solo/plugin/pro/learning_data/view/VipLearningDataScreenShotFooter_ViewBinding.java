/*
 * Binds the footer's QR code view and clears it again. Construction looks up sdv_foot_qr_code
 * under the source view and stores it in the footer's field, and ButterKnife's required-view check
 * fails if that view is missing or of another type. unbind nulls the field and may succeed only
 * once.
 */
package com.beltetor.solo.plugin.pro.learning_data.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

/**
 * Learning Data截屏拼接Footer的视图绑定
 */
public class VipLearningDataScreenShotFooter_ViewBinding implements Unbinder {
    private VipLearningDataScreenShotFooter footer;

    @UiThread
    public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter footer) {
        // The footer serves as its own search root.
        this(footer, footer);
    }

    @UiThread
    public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter footer, View source) {
        this.footer = footer;

        footer.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds the reference already cleared and throws IllegalStateException.
        VipLearningDataScreenShotFooter footer = this.footer;
        if (footer == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.footer = null;

        footer.sdvQrCode = null;
    }
}
