/*
 * Copies the launch Intent's string extras "groupName", "groupQrCode" and "groupQrCodeIcon" into
 * the same-named fields of a VipGreetGuideMyGroupActivity. An absent extra leaves its field null
 * and only logs an error, so the activity must tolerate null values.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipGreetGuideMyGroupActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a VipGreetGuideMyGroupActivity; any other object makes this cast
        // throw ClassCastException.
        VipGreetGuideMyGroupActivity substitute = (VipGreetGuideMyGroupActivity) target;
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        // Each check runs after its assignment, so a null is logged but still stored and injection
        // continues with the next field.
        if (null == substitute.groupName) {
            Log.e("ARouter::", "The field 'groupName' is null, in class '" + VipGreetGuideMyGroupActivity.class.getName() + "!");
        }
        substitute.groupQrCode = substitute.getIntent().getStringExtra("groupQrCode");
        if (null == substitute.groupQrCode) {
            Log.e("ARouter::", "The field 'groupQrCode' is null, in class '" + VipGreetGuideMyGroupActivity.class.getName() + "!");
        }
        substitute.groupQrCodeIcon = substitute.getIntent().getStringExtra("groupQrCodeIcon");
        if (null == substitute.groupQrCodeIcon) {
            Log.e("ARouter::", "The field 'groupQrCodeIcon' is null, in class '" + VipGreetGuideMyGroupActivity.class.getName() + "!");
        }
    }
}
