/*
 * Copies the launching intent's "courseCategoryId" long and "isPro" boolean extras into a
 * MyLivingCourseActivity; each field keeps its current value (0 and false by default) when its
 * extra is missing.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyLivingCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyLivingCourseActivity substitute = (MyLivingCourseActivity)target;
    substitute.courseCategoryId = substitute.getIntent().getLongExtra("courseCategoryId", substitute.courseCategoryId);
    substitute.isPro = substitute.getIntent().getBooleanExtra("isPro", substitute.isPro);
  }
}
