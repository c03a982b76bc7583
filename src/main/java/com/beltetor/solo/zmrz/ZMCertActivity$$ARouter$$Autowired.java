/*
 * Copies the returnRoute extra of ZMCertActivity's launch intent into its public returnRoute
 * field, logging an error when the extra is absent.
 */
package com.beltetor.solo.zmrz;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZMCertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZMCertActivity substitute = (ZMCertActivity)target;
    // A null value leaves ZMCertActivity on its layout's default title and message, since onCreate
    // adjusts them only for a non-null route.
    substitute.returnRoute = substitute.getIntent().getStringExtra("returnRoute");
    if (null == substitute.returnRoute) {
      Log.e("ARouter::", "The field 'returnRoute' is null, in class '" + ZMCertActivity.class.getName() + "!");
    }
  }
}
