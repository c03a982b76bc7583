/*
 * Fills the ARouter-annotated field of PostCommentEditActivity. inject looks up a
 * ScoreProviderService by class through the ARouter navigator and assigns it to the target, which
 * must be a PostCommentEditActivity or the cast fails.
 */
package com.beltetor.solo.view.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class PostCommentEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PostCommentEditActivity substitute = (PostCommentEditActivity)target;
        substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
        // A missing provider is fatal: injection throws rather than leaving the activity with a
        // null service.
        if (null == substitute.scoreProviderService) {
            throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + PostCommentEditActivity.class.getName() + "!");
        }
    }
}
