/*
 * Copies the intent extras into CourseItemDetailActivity. courseId is a long that keeps its
 * current value when the extra is absent. operatePage is a string and becomes null when its extra
 * is absent.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseItemDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseItemDetailActivity substitute = (CourseItemDetailActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.operatePage = substitute.getIntent().getStringExtra("operatePage");
  }
}
