/*
 * ARouter injector for SelfCourseTableInnerFragment. It resolves C2CProviderService through
 * ARouter navigation and assigns it to the fragment's field. The target must be that fragment type
 * or the cast throws. A lookup that returns null raises a RuntimeException instead of leaving the
 * field empty.
 */
package com.beltetor.solo.view.userdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.c2c.C2CProviderService;

public class SelfCourseTableInnerFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SelfCourseTableInnerFragment substitute = (SelfCourseTableInnerFragment) target;
        substitute.c2CProviderService = ARouter.getInstance().navigation(C2CProviderService.class);
        if (null == substitute.c2CProviderService) {
            throw new RuntimeException("The field 'c2CProviderService' is null, in class '" + SelfCourseTableInnerFragment.class.getName() + "!");
        }
    }
}
