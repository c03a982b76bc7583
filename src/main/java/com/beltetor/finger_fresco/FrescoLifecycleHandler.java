/*
 * On the lifecycle onCreate, after the parent's handling, initializes Fresco through prefetchImage
 * with an empty url.
 */
package com.beltetor.finger_fresco;

import com.beltetor.finger.tt_lifecycle.listener.DefaultLifecycleListener;

public class FrescoLifecycleHandler extends DefaultLifecycleListener {

    @Override
    public void onCreate() {
        super.onCreate();
        FingerFrescoUtil.prefetchImage(appContext, "");
    }
}
