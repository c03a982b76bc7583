/*
 * Copies three intent extras into fields of a PGCPlayActivity, using the keys named in its
 * @Autowired annotations. Each field's current value is the fallback when its extra is absent. The
 * target must be a PGCPlayActivity, or the cast fails.
 */
package com.beltetor.solo.plugin.pgc.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PGCPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PGCPlayActivity substitute = (PGCPlayActivity)target;
    substitute.chapterId = substitute.getIntent().getLongExtra("trainChapterId", substitute.chapterId);
    substitute.difficultyLevel = substitute.getIntent().getIntExtra("difficultyLevel", substitute.difficultyLevel);
    substitute.is_from_cache = substitute.getIntent().getBooleanExtra("IS_FROM_CACHE", substitute.is_from_cache);
  }
}
