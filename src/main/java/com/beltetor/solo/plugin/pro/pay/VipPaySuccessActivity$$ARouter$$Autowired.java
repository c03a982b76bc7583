/*
 * Copies the "skuId" long extra from a VipPaySuccessActivity's launching intent into its field. If
 * the intent lacks that extra, the field's existing value is kept.
 */
package com.beltetor.solo.plugin.pro.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipPaySuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipPaySuccessActivity substitute = (VipPaySuccessActivity)target;
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
  }
}
