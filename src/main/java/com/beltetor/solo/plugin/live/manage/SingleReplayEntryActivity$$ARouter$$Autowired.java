/*
 * Copies the courseItemId and scheduleId long extras from a SingleReplayEntryActivity's launching
 * Intent into its fields, keeping each field's current value when its extra is missing; it also
 * looks up a SerializationService that neither field uses.
 */
package com.beltetor.solo.plugin.live.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleReplayEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleReplayEntryActivity substitute = (SingleReplayEntryActivity)target;
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    substitute.scheduleId = substitute.getIntent().getLongExtra("scheduleId", substitute.scheduleId);
  }
}
