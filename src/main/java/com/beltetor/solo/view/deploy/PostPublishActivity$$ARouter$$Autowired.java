/*
 * Copies Intent extras into PostPublishActivity's autowired fields when ARouter injects it. If
 * forumId or fatherForumId is absent, the field keeps its current value. forumName is always
 * overwritten, and an error is logged when it ends up null.
 */
package com.beltetor.solo.view.deploy;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostPublishActivity substitute = (PostPublishActivity)target;
    substitute.forumId = substitute.getIntent().getLongExtra("forumId", substitute.forumId);
    substitute.forumName = substitute.getIntent().getStringExtra("forumName");
    if (null == substitute.forumName) {
      Log.e("ARouter::", "The field 'forumName' is null, in class '" + PostPublishActivity.class.getName() + "!");
    }
    substitute.fatherForumId = substitute.getIntent().getLongExtra("fatherForumId", substitute.fatherForumId);
  }
}
