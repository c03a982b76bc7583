/*
 * Redirects router navigation according to the A/B config stored for the current user. For each
 * navigation, process loads the cached config and looks for a router entry whose key matches the
 * target path. If one matches, it navigates to that entry's value with the original extras and
 * interrupts the original once the redirect arrives. Otherwise the original navigation continues.
 * init must run first, because it supplies the context used for storage and navigation.
 */
package com.beltetor.solo.ab;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltetor.solo.ab.dto.ABTestConfig;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.UserSession;

import java.util.Map;

@Interceptor(priority = 1)
public class ABTestInterceptor implements IInterceptor {
    private Context context;
    private boolean initialized;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String userId = null;
        if (UserSession.getInstance().isLoggedIn())
            userId = String.valueOf(UserSession.getInstance().getTokenUserId());
        // Reads SharedPreferences on every navigation; a null userId selects the visitor entry,
        // and a missing entry yields a config whose router is null.
        ABTestConfig abTestConfig = ABTestStorage.getInstance(context).loadConfig(userId);

        Map<String, String> routers = abTestConfig.getRouter();

        if (routers == null) {
            callback.onContinue(postcard);
            return;
        }

        String path = postcard.getPath();
        for (Map.Entry<String, String> routeItem : routers.entrySet()) {
            // Every "sl" substring is removed from keys and values before use, e.g. key "sl/home"
            // becomes "/home"; entries are tried in the map's iteration order and the first match
            // wins.
            String key = routeItem.getKey().replace("sl", "");
            if (key.equals(path)) {
                // greenChannel makes the redirect skip the interceptor chain, so this interceptor
                // does not process its own redirect again.
                Router.buildPostcard(routeItem.getValue().replace("sl", ""))
                        .with(postcard.getExtras())
                        .greenChannel()
                        .navigation(context, new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard lostPostcard) {
                                callback.onContinue(postcard);
                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                                callback.onInterrupt(new RuntimeException("Redirected by A/B config"));
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {

                            }

                            @Override
                            public void onLostParams(Postcard postcard, String key) {
                            }
                        });
                return;
            }
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

}
