/*
 * Fills VipTGActivity's @Autowired provider field by asking ARouter for the ProProviderService
 * implementation, and stops if none is registered.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

public class VipTGActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipTGActivity substitute = (VipTGActivity)target;
    substitute.proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
    
    // With no provider found, inject ends in a RuntimeException rather than leaving the field
    // null.
    if (substitute.proProviderService == null) {
      throw new RuntimeException("The field 'proProviderService' is null, in class '" + VipTGActivity.class.getName() + "!");
    }
  }
}
