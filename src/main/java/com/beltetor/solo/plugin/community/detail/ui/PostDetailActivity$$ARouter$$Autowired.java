/*
 * Copies route extras from the launching Intent into the fields of the PostDetailActivity passed
 * to inject. When no "postId" extra is present, postId keeps its current value.
 */
package com.beltetor.solo.plugin.community.detail.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostDetailActivity substitute = (PostDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("postId", substitute.postId);
    // A missing "playingEvent" extra leaves the field null and only logs an error.
    substitute.playingEvent = substitute.getIntent().getStringExtra("playingEvent");
    if (null == substitute.playingEvent) {
      Log.e("ARouter::", "The field 'playingEvent' is null, in class '" + PostDetailActivity.class.getName() + "!");
    }
  }
}
