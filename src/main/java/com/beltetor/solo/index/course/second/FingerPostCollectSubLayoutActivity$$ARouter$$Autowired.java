/*
 * Copies the route arguments for a FingerPostCollectSubLayoutActivity from its launching Intent
 * into that activity's fields. The extra keys match the field names. inject has to run before the
 * activity reads title or layoutConfId.
 */
package com.beltetor.solo.index.course.second;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FingerPostCollectSubLayoutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FingerPostCollectSubLayoutActivity substitute = (FingerPostCollectSubLayoutActivity)target;
    // The field's current value, which its initializer sets to 0, is passed as the default, so a
    // missing extra leaves it unchanged.
    substitute.layoutConfId = substitute.getIntent().getLongExtra("layoutConfId", substitute.layoutConfId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    // A missing title is only logged. Injection goes on and title stays null.
    if (null == substitute.title) {
      Log.e("ARouter::", "The field 'title' is null, in class '" + FingerPostCollectSubLayoutActivity.class.getName() + "!");
    }
  }
}
