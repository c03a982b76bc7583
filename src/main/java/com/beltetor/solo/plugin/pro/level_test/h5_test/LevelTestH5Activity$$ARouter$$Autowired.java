/*
 * Copies the route extras from the activity's launch intent into the autowired fields of the
 * LevelTestH5Activity passed to inject. Any other object fails the cast with ClassCastException.
 */
package com.beltetor.solo.plugin.pro.level_test.h5_test;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LevelTestH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LevelTestH5Activity substitute = (LevelTestH5Activity)target;
    // When the extra is absent, categoryId and planId keep their current value, which is zero on a
    // fresh instance.
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing url is only logged; the field stays null and injection goes on.
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + LevelTestH5Activity.class.getName() + "!");
    }
    substitute.planId = substitute.getIntent().getLongExtra("planId", substitute.planId);
  }
}
