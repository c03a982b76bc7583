/*
 * Copies the "propertyIndex" extra from the launching Intent into a PropertyActivity through
 * ARouter's ISyringe contract, after first fetching a SerializationService from ARouter.
 */
package com.beltetor.solo.view.userdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PropertyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PropertyActivity substitute = (PropertyActivity)target;
    // The field's current value, -1 from its initializer, is the fallback, so an Intent without
    // the extra leaves it unchanged.
    substitute.propertyIndex = substitute.getIntent().getIntExtra("propertyIndex", substitute.propertyIndex);
  }
}
