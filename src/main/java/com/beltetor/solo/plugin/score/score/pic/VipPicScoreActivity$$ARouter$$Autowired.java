/*
 * Fills VipPicScoreActivity's @Autowired provider field by asking ARouter for the
 * ProProviderService implementation, and stops if none is registered.
 */
package com.beltetor.solo.plugin.score.score.pic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

public class VipPicScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipPicScoreActivity substitute = (VipPicScoreActivity)target;
    substitute.proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
    
    // With no provider found, inject ends in a RuntimeException rather than leaving the field
    // null.
    if (substitute.proProviderService == null) {
      throw new RuntimeException("The field 'proProviderService' is null, in class '" + VipPicScoreActivity.class.getName() + "!");
    }
  }
}
