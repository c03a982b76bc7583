/*
 * An ARouter injector for MusicTrackSearchResultFragment. inject casts the target, looks up a
 * ScoreProviderService through ARouter navigation, and assigns it to the fragment's field.
 */
package com.beltetor.solo.view.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class MusicTrackSearchResultFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MusicTrackSearchResultFragment substitute = (MusicTrackSearchResultFragment)target;
        substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
        // A missing provider fails at injection time with a RuntimeException. Because of that, the
        // fragment's own null check on the field only matters if inject never ran.
        if (null == substitute.scoreProviderService) {
            throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + MusicTrackSearchResultFragment.class.getName() + "!");
        }
    }
}
