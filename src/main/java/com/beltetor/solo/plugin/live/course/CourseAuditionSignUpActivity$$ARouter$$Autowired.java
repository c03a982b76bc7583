/*
 * Copies the long intent extra "scheduleId" into the target CourseAuditionSignUpActivity, keeping
 * the field's current value when the extra is missing. The target must be that activity, or the
 * cast throws ClassCastException.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseAuditionSignUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseAuditionSignUpActivity substitute = (CourseAuditionSignUpActivity)target;
    substitute.scheduleId = substitute.getIntent().getLongExtra("scheduleId", substitute.scheduleId);
  }
}
