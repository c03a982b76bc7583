/*
 * Copies the launching intent's "courseId" long extra into DeployCourseMainActivity.courseId and
 * fetches ARouter's SerializationService into a field.
 */
package com.beltetor.solo.plugin.live.deploy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeployCourseMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeployCourseMainActivity substitute = (DeployCourseMainActivity)target;
    // A missing extra leaves courseId at its current value, since that value is passed as the
    // default.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
  }
}
