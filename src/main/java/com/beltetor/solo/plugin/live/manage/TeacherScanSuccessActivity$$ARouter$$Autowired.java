/*
 * Copies the scheduleId, courseItemId and liveDevice extras from the target activity's launching
 * Intent into its fields. Each field's current value is passed as the default, so a missing extra
 * leaves that field unchanged.
 */
package com.beltetor.solo.plugin.live.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherScanSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherScanSuccessActivity substitute = (TeacherScanSuccessActivity)target;
    substitute.scheduleId = substitute.getIntent().getLongExtra("scheduleId", substitute.scheduleId);
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    // liveDevice keeps its initializer value of 2 when the extra is absent.
    substitute.liveDevice = substitute.getIntent().getIntExtra("liveDevice", substitute.liveDevice);
  }
}
