/*
 * Fills LearnMusicFragment's proProviderService field by looking up ProProviderService through
 * ARouter's navigation. If no provider is found it throws a RuntimeException, so the fragment
 * never continues past injection with that field null.
 */
package com.beltetor.solo.learn_music.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

public class LearnMusicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched through the same ARouter singleton before the target is
    // cast.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearnMusicFragment substitute = (LearnMusicFragment)target;
    substitute.proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
    if (null == substitute.proProviderService) {
      throw new RuntimeException("The field 'proProviderService' is null, in class '" + LearnMusicFragment.class.getName() + "!");
    }
  }
}
