/*
 * Fills GeneralSearchActivity's fromPage field from the intent that launched it.
 */
package com.beltetor.solo.view.search.general;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GeneralSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneralSearchActivity substitute = (GeneralSearchActivity)target;
    // When the intent has no "fromPage" extra, the field keeps the value it already held.
    substitute.fromPage = substitute.getIntent().getIntExtra("fromPage", substitute.fromPage);
  }
}
