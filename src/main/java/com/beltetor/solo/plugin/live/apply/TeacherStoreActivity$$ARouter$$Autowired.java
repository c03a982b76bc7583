/*
 * Copies the "userId" long extra from the launching intent into a TeacherStoreActivity's userId
 * field, keeping the field's current value when the extra is absent, and also looks up ARouter's
 * SerializationService.
 */
package com.beltetor.solo.plugin.live.apply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherStoreActivity substitute = (TeacherStoreActivity)target;
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
  }
}
