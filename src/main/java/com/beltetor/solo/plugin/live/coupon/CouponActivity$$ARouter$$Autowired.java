/*
 * Injects the isExpired intent extra into a CouponActivity for ARouter's autowiring, falling back
 * to the field's current value when the extra is absent, and logs an error if the field ends up
 * null.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CouponActivity substitute = (CouponActivity)target;
        // The field's current value is the default, so an intent without the extra leaves it at
        // its initial 0.
        substitute.isExpired = substitute.getIntent().getIntExtra("isExpired", substitute.isExpired);

        if (null == substitute.isExpired) {
            Log.e("ARouter::", "The field 'isExpired' is null, in class '" + CouponActivity.class.getName() + "!");
        }
    }
}
