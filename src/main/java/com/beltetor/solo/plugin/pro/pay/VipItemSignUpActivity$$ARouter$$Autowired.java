/*
 * Copies the "goodsId" and "skuId" long extras from a VipItemSignUpActivity's launching intent
 * into its matching fields. When an extra is missing, the field's current value is passed as the
 * default, so it stays unchanged.
 */
package com.beltetor.solo.plugin.pro.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipItemSignUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipItemSignUpActivity substitute = (VipItemSignUpActivity)target;
    substitute.goodsId = substitute.getIntent().getLongExtra("goodsId", substitute.goodsId);
    substitute.skuId = substitute.getIntent().getLongExtra("skuId", substitute.skuId);
  }
}
