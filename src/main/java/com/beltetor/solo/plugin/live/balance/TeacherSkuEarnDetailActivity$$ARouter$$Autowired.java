/*
 * Copies four values from the target activity's launch intent into its skuId, skuType,
 * courseItemId and courseItemLevel fields. Each read passes the field's current value as the
 * default, so an extra missing from the intent leaves that field unchanged. The target must be a
 * TeacherSkuEarnDetailActivity, or the cast fails.
 */
package com.beltetor.solo.plugin.live.balance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherSkuEarnDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherSkuEarnDetailActivity substitute = (TeacherSkuEarnDetailActivity)target;
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
    substitute.skuType = substitute.getIntent().getIntExtra("skuType", substitute.skuType);
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    substitute.courseItemLevel = substitute.getIntent().getIntExtra("courseItemLevel", substitute.courseItemLevel);
  }
}
