/*
 * Fills VideoPreviewActivity's videoPath field from the launching intent's videoPath string extra,
 * the key named in its @Autowired annotation. The field holds a value only after inject has run on
 * the activity, and a missing extra just logs an error and leaves it null.
 */
package com.beltetor.purchase.homework.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPreviewActivity substitute = (VideoPreviewActivity) target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    if (null == substitute.videoPath){
    	Log.e("ARouter::", "The field 'videoPath' is null, in class '" + VideoPreviewActivity.class.getName() + "!");
    }
  }
}
