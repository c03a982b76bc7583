// Stand-in for the Weex SDK (not served). No JS engine runs here: a page instance. Rendering a page needs the JS engine, which
// this build does not have, so every render reports an exception to the render listener and no
// view is created.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    public static final String ERR_NO_ENGINE = "-1002";
    private static final AtomicInteger ids = new AtomicInteger();

    private final Context context;
    private final String instanceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        this.instanceId = String.valueOf(ids.incrementAndGet());
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        reportNoEngine("cannot render " + url);
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       int width, int height, WXRenderStrategy flag) {
        reportNoEngine("cannot render " + pageName);
    }

    private void reportNoEngine(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && renderListener != null) {
                    renderListener.onException(WXSDKInstance.this, ERR_NO_ENGINE, "no weex engine: " + message);
                }
            }
        });
    }

    /** Sends a global event to the page; no page script runs in this build. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isDestroy() {
        return destroyed;
    }
}
