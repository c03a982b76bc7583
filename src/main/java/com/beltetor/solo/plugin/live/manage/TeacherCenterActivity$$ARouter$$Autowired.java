/*
 * Copies the "teacherId" long extra from the target activity's launch intent into its teacherId
 * field, keeping the field's current value, -1 by default, when the extra is absent.
 */
package com.beltetor.solo.plugin.live.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherCenterActivity substitute = (TeacherCenterActivity)target;
    substitute.teacherId = substitute.getIntent().getLongExtra("teacherId", substitute.teacherId);
  }
}
