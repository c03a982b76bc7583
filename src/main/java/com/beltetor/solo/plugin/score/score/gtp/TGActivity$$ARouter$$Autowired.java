package com.beltetor.solo.plugin.score.score.gtp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TGActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TGActivity substitute = (TGActivity)target;
    substitute.musicId = substitute.getIntent().getLongExtra("musicId", substitute.musicId);
  }
}
