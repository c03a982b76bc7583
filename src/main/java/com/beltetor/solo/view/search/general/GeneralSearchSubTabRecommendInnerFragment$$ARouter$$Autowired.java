/*
 * Injects GeneralSearchSubTabRecommendInnerFragment's dependencies: inject casts the target to
 * that fragment and fills its scoreProviderService from the ARouter service registry.
 */
package com.beltetor.solo.view.search.general;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class GeneralSearchSubTabRecommendInnerFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GeneralSearchSubTabRecommendInnerFragment substitute = (GeneralSearchSubTabRecommendInnerFragment)target;
        substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
        // A missing service fails the injection at once with a RuntimeException, so after
        // injection the fragment's field is never null.
        if (null == substitute.scoreProviderService) {
            throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + GeneralSearchSubTabRecommendInnerFragment.class.getName() + "!");
        }
    }
}
