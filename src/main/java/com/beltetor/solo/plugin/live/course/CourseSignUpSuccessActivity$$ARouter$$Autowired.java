/*
 * Copies the launching intent's "courseItemId" long extra into a CourseSignUpSuccessActivity,
 * keeping the field's current value when the extra is missing.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseSignUpSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a CourseSignUpSuccessActivity; any other object throws
    // ClassCastException.
    CourseSignUpSuccessActivity substitute = (CourseSignUpSuccessActivity)target;
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
  }
}
