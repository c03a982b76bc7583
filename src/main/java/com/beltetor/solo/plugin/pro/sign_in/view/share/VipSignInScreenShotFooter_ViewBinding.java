/*
 * Fills the footer's six @BindView fields by looking up their ids in a source view, and clears
 * them again on unbind. ButterKnife.bind(this) in the footer resolves to this class by its name,
 * which is the usual ButterKnife pattern.
 */
package com.beltetor.solo.plugin.pro.sign_in.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipSignInScreenShotFooter_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind and serves as the guard against clearing twice.
     */
    private VipSignInScreenShotFooter target;

    @UiThread
    public VipSignInScreenShotFooter_ViewBinding(VipSignInScreenShotFooter target) {
        // The footer is its own source because it inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public VipSignInScreenShotFooter_ViewBinding(VipSignInScreenShotFooter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field description is used in that error message.
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvLearnDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_learn_day_desc, "field 'tvLearnDayDesc'", TextView.class);
        target.tvSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day, "field 'tvSignInDay'", TextView.class);
        target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
        target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tvScanTip'", TextView.class);
        target.tvLearnDayCategory = Utils.findRequiredViewAsType(source, R.id.tv_learn_day_category, "field 'tvLearnDayCategory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipSignInScreenShotFooter target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the guard holds even though
        // the fields are reset afterward.
        this.target = null;

        target.sdvAvatar = null;
        target.tvLearnDayDesc = null;
        target.tvSignInDay = null;
        target.sdvQrCode = null;
        target.tvScanTip = null;
        target.tvLearnDayCategory = null;
    }
}
