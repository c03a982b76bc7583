/*
 * Copies the launching intent's extras into a CommonCourseActivity's channelId, pageTitle and
 * params fields when inject is given that activity.
 */
package com.beltetor.solo.plugin.live.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonCourseActivity substitute = (CommonCourseActivity)target;
    // When the intent has no long extra under this key, channelId keeps its current value. The two
    // string fields below become null instead.
    substitute.channelId = substitute.getIntent().getLongExtra("channelId", substitute.channelId);
    substitute.pageTitle = substitute.getIntent().getStringExtra("pageTitle");
    substitute.params = substitute.getIntent().getStringExtra("params");
  }
}
