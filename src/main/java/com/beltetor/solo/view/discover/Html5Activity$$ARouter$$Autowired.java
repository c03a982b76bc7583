/*
 * Copies the launching intent's "url", "needCheck" and "title" extras into the matching fields of
 * an Html5Activity when ARouter injects that activity.
 */
package com.beltetor.solo.view.discover;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Html5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Html5Activity substitute = (Html5Activity)target;
        // A missing "url" extra leaves the field null, and the check below only logs an error;
        // injection carries on.
        substitute.url = substitute.getIntent().getStringExtra("url");
        if (null == substitute.url) {
            Log.e("ARouter::", "The field 'url' is null, in class '" + Html5Activity.class.getName() + "!");
        }
        // If the "needCheck" extra is absent, the field keeps whatever value it already holds.
        substitute.needCheck = substitute.getIntent().getBooleanExtra("needCheck", substitute.needCheck);
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
