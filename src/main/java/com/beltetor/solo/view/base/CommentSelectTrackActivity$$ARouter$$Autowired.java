/*
 * Fills the @Autowired scoreProviderService of CommentSelectTrackActivity by looking up
 * ScoreProviderService through ARouter. inject throws a RuntimeException naming the field when no
 * implementation is found, so a missing provider fails at injection rather than later in list
 * assembly.
 */
package com.beltetor.solo.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class CommentSelectTrackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentSelectTrackActivity substitute = (CommentSelectTrackActivity)target;
    substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
    if (null == substitute.scoreProviderService) {
      throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + CommentSelectTrackActivity.class.getName() + "!");
    }
  }
}
