/*
 * Fills the imageData field of VipChapterCoursewarePicActivity by asking ARouter for an
 * ImageViewPagerData by type. inject must run before the activity reads the field. When nothing is
 * found it throws, so the activity never continues with a null field.
 */
package com.beltetor.solo.plugin.pro.courseware;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;

public class VipChapterCoursewarePicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipChapterCoursewarePicActivity substitute = (VipChapterCoursewarePicActivity)target;
    substitute.imageData = ARouter.getInstance().navigation(ImageViewPagerData.class);
    if (null == substitute.imageData) {
      throw new RuntimeException("The field 'imageData' is null, in class '" + VipChapterCoursewarePicActivity.class.getName() + "!");
    }
  }
}
