/*
 * Copies four values from the launching Intent into the activity's fields, each keyed by its field
 * name. When an extra is absent the field's current value serves as the default, so evaluationType
 * stays 3 unless the intent supplies one. It must run before onCreate reads the fields, or the
 * fragment gets the defaults.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonEvaluationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonEvaluationListActivity substitute = (CommonEvaluationListActivity)target;
    substitute.evaluationBizId = substitute.getIntent().getLongExtra("evaluationBizId", substitute.evaluationBizId);
    substitute.evaluationType = substitute.getIntent().getIntExtra("evaluationType", substitute.evaluationType);
    substitute.evaluationQueryType = substitute.getIntent().getIntExtra("evaluationQueryType", substitute.evaluationQueryType);
    substitute.evaluationId = substitute.getIntent().getLongExtra("evaluationId", substitute.evaluationId);
  }
}
