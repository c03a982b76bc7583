/*
 * Fills skuId, courseItemId and courseItemLevel from the launching Intent's extras of the same
 * names, keeping each field's current value when its extra is missing. It must run before
 * getBaseQuery copies these fields into the query.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseEarnDetailEarnListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseEarnDetailEarnListActivity substitute = (CourseEarnDetailEarnListActivity)target;
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    substitute.courseItemLevel = substitute.getIntent().getIntExtra("courseItemLevel", substitute.courseItemLevel);
  }
}
