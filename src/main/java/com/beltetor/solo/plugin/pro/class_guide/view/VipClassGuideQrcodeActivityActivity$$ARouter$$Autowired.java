/*
 * Fills the activity's three routed fields from its launch intent. Each field's current value is
 * the fallback, so a missing extra leaves that field unchanged; for example, planId stays 0 on a
 * new instance.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipClassGuideQrcodeActivityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipClassGuideQrcodeActivityActivity substitute = (VipClassGuideQrcodeActivityActivity)target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    // isBoughtResult is read as an int extra, so the caller must put it as an int.
    substitute.isBoughtResult = substitute.getIntent().getIntExtra("isBoughtResult", substitute.isBoughtResult);
    substitute.planId = substitute.getIntent().getLongExtra("planId", substitute.planId);
  }
}
