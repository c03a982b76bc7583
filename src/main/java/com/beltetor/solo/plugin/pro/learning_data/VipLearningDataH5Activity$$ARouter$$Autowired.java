/*
 * Fills the activity's url field from the launching intent's "url" string extra when ARouter
 * injection runs; an absent extra leaves url null and is only logged, not thrown.
 */
package com.beltetor.solo.plugin.pro.learning_data;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipLearningDataH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects the target to be a VipLearningDataH5Activity, and any other object throws
    // ClassCastException.
    VipLearningDataH5Activity substitute = (VipLearningDataH5Activity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    if (substitute.url == null) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + VipLearningDataH5Activity.class.getName() + "!");
    }
  }
}
