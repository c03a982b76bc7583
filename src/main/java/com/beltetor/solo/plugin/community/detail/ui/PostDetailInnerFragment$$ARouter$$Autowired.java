/*
 * Fills the @Autowired field of a PostDetailInnerFragment through ARouter. It looks up
 * ScoreProviderService by type and stores it in scoreProviderService, and it throws a
 * RuntimeException when no provider is found.
 */
package com.beltetor.solo.plugin.community.detail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

/**
 * Generate Don't Modify
 **/
public class PostDetailInnerFragment$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a PostDetailInnerFragment; any other object makes this cast throw
        // ClassCastException before any field is set.
        PostDetailInnerFragment substitute = (PostDetailInnerFragment)target;
        substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
        if (null == substitute.scoreProviderService) {
            throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + PostDetailInnerFragment.class.getName() + "!");
        }
    }
}
