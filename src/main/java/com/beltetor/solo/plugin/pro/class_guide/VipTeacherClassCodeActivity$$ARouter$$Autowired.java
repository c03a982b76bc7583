/*
 * Fills VipTeacherClassCodeActivity's autowired fields from its launch intent: categoryId and
 * planId as longs and isBoughtResult as an int, under the same keys that start writes. When an
 * extra is missing, the field's current value is passed as the default, so it stays unchanged.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipTeacherClassCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipTeacherClassCodeActivity substitute = (VipTeacherClassCodeActivity)target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.planId = substitute.getIntent().getLongExtra("planId", substitute.planId);
    substitute.isBoughtResult = substitute.getIntent().getIntExtra("isBoughtResult", substitute.isBoughtResult);
  }
}
