/*
 * Fills the two boolean flags of a DeployCourseOutlinesActivity from its launching intent's extras
 * of the same names, after fetching ARouter's SerializationService into a field.
 */
package com.beltetor.solo.plugin.live.deploy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeployCourseOutlinesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeployCourseOutlinesActivity substitute = (DeployCourseOutlinesActivity)target;
    // Each flag falls back to its current value, true unless set earlier, when its extra is
    // absent.
    substitute.courseItemAddContent = substitute.getIntent().getBooleanExtra("courseItemAddContent", substitute.courseItemAddContent);
    substitute.canAdjustSequence = substitute.getIntent().getBooleanExtra("canAdjustSequence", substitute.canAdjustSequence);
  }
}
