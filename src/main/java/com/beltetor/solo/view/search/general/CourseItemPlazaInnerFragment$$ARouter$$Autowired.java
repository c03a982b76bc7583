/*
 * Fills CourseItemPlazaInnerFragment's c2CProviderService by looking up a C2CProviderService
 * through ARouter.
 */
package com.beltetor.solo.view.search.general;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.c2c.C2CProviderService;

public class CourseItemPlazaInnerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseItemPlazaInnerFragment substitute = (CourseItemPlazaInnerFragment)target;
    substitute.c2CProviderService = ARouter.getInstance().navigation(C2CProviderService.class);
    // The field is required. If the lookup returns null, injection throws a RuntimeException
    // instead of leaving the fragment without its service.
    if (null == substitute.c2CProviderService) {
      throw new RuntimeException("The field 'c2CProviderService' is null, in class '" + CourseItemPlazaInnerFragment.class.getName() + "!");
    }
  }
}
