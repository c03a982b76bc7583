/*
 * Copies the url extra of the launching intent into the topic web page's url field and logs an
 * error when the extra is missing, leaving the field null.
 */
package com.beltetor.solo.plugin.community.topic;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityTopicHtml5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityTopicHtml5Activity substitute = (CommunityTopicHtml5Activity)target;
    // Nothing else is copied; the activity decodes this value in onCreate.
    substitute.url = substitute.getIntent().getStringExtra("url");
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + CommunityTopicHtml5Activity.class.getName() + "!");
    }
  }
}
