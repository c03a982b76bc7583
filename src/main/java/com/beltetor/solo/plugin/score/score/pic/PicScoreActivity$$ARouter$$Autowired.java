/*
 * Fills a PicScoreActivity's musicId from the long Intent extra "musicId" that launched it,
 * keeping the field's current value (-1 by default) when that extra is absent.
 */
package com.beltetor.solo.plugin.score.score.pic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PicScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicScoreActivity substitute = (PicScoreActivity)target;
    substitute.musicId = substitute.getIntent().getLongExtra("musicId", substitute.musicId);
  }
}
