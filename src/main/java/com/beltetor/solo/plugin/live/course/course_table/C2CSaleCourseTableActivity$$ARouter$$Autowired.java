/*
 * Copies launch extras into the course table activity's fields when inject is called with that
 * activity. Each read uses the field's current value as its fallback, so a missing sourceType,
 * skuId or courseId extra leaves the field unchanged, which is zero by default.
 */
package com.beltetor.solo.plugin.live.course.course_table;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class C2CSaleCourseTableActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    C2CSaleCourseTableActivity substitute = (C2CSaleCourseTableActivity)target;
    substitute.sourceType = substitute.getIntent().getIntExtra("sourceType", substitute.sourceType);
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
  }
}
