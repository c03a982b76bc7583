/*
 * Fills a TrainingSetActivity's routed fields from its launching intent. trainingCourseId takes
 * the long extra and keeps the field's current value when the extra is absent. openSource takes
 * the string extra, and an error is logged when it is missing.
 */
package com.beltetor.solo.plugin.pgc.set;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingSetActivity substitute = (TrainingSetActivity)target;
    substitute.trainingCourseId = substitute.getIntent().getLongExtra("trainingCourseId", substitute.trainingCourseId);
    substitute.openSource = substitute.getIntent().getStringExtra("openSource");
    if (null == substitute.openSource) {
      Log.e("ARouter::", "The field 'openSource' is null, in class '" + TrainingSetActivity.class.getName() + "!");
    }
  }
}
