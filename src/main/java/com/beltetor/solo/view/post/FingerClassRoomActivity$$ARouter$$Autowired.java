/*
 * Fills FingerClassRoomActivity's @Autowired fields from its launching Intent when ARouter injects
 * into it. The title is read as a string, and an error is logged when it is absent. orderType and
 * type default to the fields' current values, so a missing extra leaves them unchanged.
 */
package com.beltetor.solo.view.post;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FingerClassRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FingerClassRoomActivity substitute = (FingerClassRoomActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    if (null == substitute.title) {
      Log.e("ARouter::", "The field 'title' is null, in class '" + FingerClassRoomActivity.class.getName() + "!");}
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
