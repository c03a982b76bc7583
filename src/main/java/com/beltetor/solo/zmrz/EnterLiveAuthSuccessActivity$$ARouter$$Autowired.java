/*
 * Fills the two @Autowired string fields of EnterLiveAuthSuccessActivity from the extras of the
 * same names in its launch intent. Each absent extra is logged as an error rather than failing.
 * This must run before onCreate reads biz_content, because onCreate parses that field as JSON.
 */
package com.beltetor.solo.zmrz;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EnterLiveAuthSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EnterLiveAuthSuccessActivity substitute = (EnterLiveAuthSuccessActivity)target;
    // getStringExtra gives null for a missing extra; the field then stays null and only the log
    // records it.
    substitute.biz_content = substitute.getIntent().getStringExtra("biz_content");
    if (null == substitute.biz_content) {
      Log.e("ARouter::", "The field 'biz_content' is null, in class '" + EnterLiveAuthSuccessActivity.class.getName() + "!");
    }
    substitute.sign = substitute.getIntent().getStringExtra("sign");
    if (null == substitute.sign) {
      Log.e("ARouter::", "The field 'sign' is null, in class '" + EnterLiveAuthSuccessActivity.class.getName() + "!");
    }
  }
}
