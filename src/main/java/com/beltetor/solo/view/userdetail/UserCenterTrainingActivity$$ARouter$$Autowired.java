/*
 * Copies the "tabIndex" extra from the launching Intent into a UserCenterTrainingActivity through
 * ARouter's ISyringe contract, after first fetching a SerializationService from ARouter.
 */
package com.beltetor.solo.view.userdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterTrainingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserCenterTrainingActivity substitute = (UserCenterTrainingActivity)target;
    // The field's current value is the fallback. For this uninitialized int field that is 0, so a
    // missing extra keeps the first tab.
    substitute.tabIndex = substitute.getIntent().getIntExtra("tabIndex", substitute.tabIndex);
  }
}
