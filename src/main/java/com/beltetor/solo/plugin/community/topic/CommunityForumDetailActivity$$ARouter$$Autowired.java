/*
 * Fills the forum detail screen's fields from its launching intent: inject casts the target,
 * copies the forumId and forumName extras into it, and logs an error when forumName is absent.
 */
package com.beltetor.solo.plugin.community.topic;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityForumDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityForumDetailActivity substitute = (CommunityForumDetailActivity)target;
    // The default is the field's current value, so a missing extra leaves forumId at its initial
    // 0.
    substitute.forumId = substitute.getIntent().getLongExtra("forumId", substitute.forumId);
    substitute.forumName = substitute.getIntent().getStringExtra("forumName");
    if (null == substitute.forumName) {
      Log.e("ARouter::", "The field 'forumName' is null, in class '" + CommunityForumDetailActivity.class.getName() + "!");
    }
  }
}
