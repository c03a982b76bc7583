package com.beltetor.solo.selfwidget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;

public class ImageViewPagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageViewPagerActivity substitute = (ImageViewPagerActivity)target;
    substitute.imageData = ARouter.getInstance().navigation(ImageViewPagerData.class);
    if (null == substitute.imageData) {
      throw new RuntimeException("The field 'imageData' is null, in class '" + ImageViewPagerActivity.class.getName() + "!");
    }
  }
}
