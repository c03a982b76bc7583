/*
 * Copies the skuId, courseItemId and courseItemLevel intent extras into a CourseEarnLogsActivity.
 * Each lookup passes the field's current value as its fallback, so a missing extra leaves that
 * field unchanged.
 */
package com.beltetor.solo.plugin.live.balance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseEarnLogsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than a
    // CourseEarnLogsActivity.
    CourseEarnLogsActivity substitute = (CourseEarnLogsActivity)target;
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    substitute.courseItemLevel = substitute.getIntent().getIntExtra("courseItemLevel", substitute.courseItemLevel);
  }
}
