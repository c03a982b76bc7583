/*
 * Injects route arguments into ForumDetailRecommendActivity. It fetches the serialization service
 * from ARouter and reads the long extra "forumId" into the activity's field, falling back to the
 * field's current value when the extra is missing. It logs an error if the field is still null.
 */
package com.beltetor.solo.view.forum;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForumDetailRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);     
    ForumDetailRecommendActivity substitute = (ForumDetailRecommendActivity)target;
    substitute.forumId = substitute.getIntent().getLongExtra("forumId", substitute.forumId);
    if (null == substitute.forumId) {
      Log.e("ARouter::", "The field 'forumId' is null, in class '" + ForumDetailRecommendActivity.class.getName() + "!");
    }
  }
}
