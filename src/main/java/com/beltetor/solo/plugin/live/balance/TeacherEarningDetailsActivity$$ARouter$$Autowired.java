/*
 * Copies the orderId and balanceEntry extras from the launching Intent into a
 * TeacherEarningDetailsActivity when inject is called, and logs an error when balanceEntry is
 * absent.
 */
package com.beltetor.solo.plugin.live.balance;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherEarningDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TeacherEarningDetailsActivity substitute = (TeacherEarningDetailsActivity)target;
        // The current field value is the default, so a missing extra leaves orderId at 0, which
        // loadData treats as "no order".
        substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
        substitute.balanceEntry = substitute.getIntent().getStringExtra("balanceEntry");
        if (null == substitute.balanceEntry) {
            Log.e("ARouter::", "The field 'balanceEntry' is null, in class '" + TeacherEarningDetailsActivity.class.getName() + "!");
        }
    }
}
