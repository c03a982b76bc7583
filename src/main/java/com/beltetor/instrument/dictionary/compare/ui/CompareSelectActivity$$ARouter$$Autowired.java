/*
 * Copies the launching Intent's "categoryId" and "spuId" long extras into a
 * CompareSelectActivity's categoryId and addProductId fields.
 */
package com.beltetor.instrument.dictionary.compare.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompareSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompareSelectActivity substitute = (CompareSelectActivity)target;
    // Each field's current value is the default, so a missing extra leaves it unchanged (0 unless
    // set earlier).
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.addProductId = substitute.getIntent().getLongExtra("spuId", substitute.addProductId);
  }
}
