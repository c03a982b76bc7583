/*
 * Copies the launch intent's skuType and scheduleId extras into the StudentLiveEntryActivity
 * passed to inject, filling its @Autowired fields.
 */
package com.beltetor.solo.plugin.live.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentLiveEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentLiveEntryActivity substitute = (StudentLiveEntryActivity)target;
    // The field's own value is the default, so a missing extra keeps the initializer: skuType
    // stays 1 and scheduleId stays 0.
    substitute.skuType = substitute.getIntent().getIntExtra("skuType", substitute.skuType);
    substitute.scheduleId = substitute.getIntent().getLongExtra("scheduleId", substitute.scheduleId);
  }
}
