/*
 * Reads "courseItemId" and "isPreDeploy" from the launching intent of a
 * DeployCourseSuccessActivity into its fields, and fetches ARouter's SerializationService into a
 * field.
 */
package com.beltetor.solo.plugin.live.deploy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeployCourseSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeployCourseSuccessActivity substitute = (DeployCourseSuccessActivity)target;
    // Absent extras keep the current field values, so courseItemId stays 0 and isPreDeploy stays
    // false unless already set.
    substitute.courseItemId = substitute.getIntent().getLongExtra("courseItemId", substitute.courseItemId);
    substitute.isPreDeploy = substitute.getIntent().getBooleanExtra("isPreDeploy", substitute.isPreDeploy);
  }
}
