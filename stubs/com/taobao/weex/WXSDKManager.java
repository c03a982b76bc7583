// Stand-in for the Weex SDK (not served). No JS engine runs here: the shared SDK state and the UI-thread poster.
package com.taobao.weex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static final WXSDKManager instance = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private InitConfig initConfig;

    public static WXSDKManager getInstance() {
        return instance;
    }

    void setInitConfig(Application application, InitConfig config) {
        this.application = application;
        this.initConfig = config;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
