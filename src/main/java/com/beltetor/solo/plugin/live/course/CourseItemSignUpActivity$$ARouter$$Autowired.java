/*
 * Copies the long intent extras "courseId" and "skuId" into CourseItemSignUpActivity. When an
 * extra is absent, the field keeps its initial value, which is -1 for courseId and 0 for skuId.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseItemSignUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseItemSignUpActivity substitute = (CourseItemSignUpActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
  }
}
