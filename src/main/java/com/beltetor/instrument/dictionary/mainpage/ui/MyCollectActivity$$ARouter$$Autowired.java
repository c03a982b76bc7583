/*
 * Copies the launch intent's "categoryId" long extra into MyCollectActivity.categoryId, keeping
 * the field's current value when the extra is absent, after first looking up the router's
 * SerializationService.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCollectActivity substitute = (MyCollectActivity)target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
  }
}
