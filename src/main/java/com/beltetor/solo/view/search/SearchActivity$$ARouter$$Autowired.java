/*
 * Sets a SearchActivity's fromMusicPage field from the intent's boolean extra of the same key.
 * When the extra is absent, the field keeps its current value, and the target must be a
 * SearchActivity.
 */
package com.beltetor.solo.view.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.fromMusicPage = substitute.getIntent().getBooleanExtra("fromMusicPage", substitute.fromMusicPage);
  }
}
