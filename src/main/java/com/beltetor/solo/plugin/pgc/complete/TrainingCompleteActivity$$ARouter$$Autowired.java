/*
 * Fills the two @Autowired fields of a TrainingCompleteActivity from its launching Intent when
 * called with that activity as the target, looking up the router's SerializationService first.
 */
package com.beltetor.solo.plugin.pgc.complete;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.dto.TrainingCompleteRequest;

public class TrainingCompleteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingCompleteActivity substitute = (TrainingCompleteActivity)target;
    // If the "trainingTime" extra is absent, the field keeps the value it already held.
    substitute.trainingTime = substitute.getIntent().getLongExtra("trainingTime", substitute.trainingTime);
    substitute.request = substitute.getIntent().getParcelableExtra("request");
    // A missing "request" extra is only logged; injection carries on and the field stays null.
    if (null == substitute.request) {
      Log.e("ARouter::", "The field 'request' is null, in class '" + TrainingCompleteActivity.class.getName() + "!");
    }
  }
}
