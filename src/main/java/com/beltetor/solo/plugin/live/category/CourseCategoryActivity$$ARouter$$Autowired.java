/*
 * Fills a CourseCategoryActivity's pageId and pageTitle from its launching intent when inject is
 * given that activity.
 */
package com.beltetor.solo.plugin.live.category;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseCategoryActivity substitute = (CourseCategoryActivity)target;
    // When the intent lacks an int extra with this key, pageId keeps its current value.
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.pageTitle = substitute.getIntent().getStringExtra("pageTitle");
    // A missing pageTitle is only logged as an error. The field stays null and injection carries
    // on.
    if (substitute.pageTitle == null) {
      Log.e("ARouter::", "The field 'pageTitle' is null, in class '" + CourseCategoryActivity.class.getName() + "!");
    }
  }
}
