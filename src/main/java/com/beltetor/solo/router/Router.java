/*
 * Routes a URL string to a screen and sets up the ARouter library only once. route() picks a path
 * by prefix. Web links open in Html5Activity. URLs under RoutePaths.getBaseUrl() go through
 * ARouter and fall back to the app's own scheme. App-scheme URLs become an Intent through
 * DeepLinkUtils, and any other string is tried as an ARouter path. Each failed path ends in the
 * version-update dialog. The static isInitialized flag is shared by init() and both inject
 * methods, so later calls skip ARouter.init once it has run.
 */
package com.beltetor.solo.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 路由管理类
 */
public class Router {

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String APP_SCHEME = "kedouinc://";

    public static final void route(final String url, final Context context) {
        if (TextUtils.isEmpty(url)) {
            Logger2.log("TAG_ROUTE","FRouter->startRouter 空路由");
            return;
        }
        if (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) {
            //Http链接
            Html5Activity.startH5(url);
        } else if (url.startsWith(RoutePaths.getBaseUrl())) {
            //路由协议
            buildPostcardForUri(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    //降级：走原生路由
                    openScheme(context, url.replace(RoutePaths.getBaseUrl(), APP_SCHEME));
                }
            });
        } else if (url.startsWith(APP_SCHEME)) {
            openScheme(context, url);
        } else {
            // Any other string is parsed as a Uri and handed to ARouter. A lost route and an
            // exception thrown while building or navigating both lead to the version-update
            // dialog.
            try {
                buildPostcardForUri(Uri.parse(url)).navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        IntentUtils.showVersionUpdateDialog(context);
                    }
                });
            } catch (Exception e) {
                Logger2.log("TAG_ROUTE", "FRouter->startRouter route failed: " + url + " " + e);
                IntentUtils.showVersionUpdateDialog(context);
            }
        }
    }

    //走原生路由
    private static void openScheme(Context context, String url) {
        // A null intent shows the version-update dialog instead of starting an activity.
        Intent intent = DeepLinkUtils.getIntentByUrl(url, context);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            IntentUtils.showVersionUpdateDialog(context);
        }
    }

    private static boolean isInitialized = false;

    /**
     * ARouter has to be initialised before any ARouter.getInstance() call here. Once the flag is
     * set, further calls do nothing.
     */
    public static final void init(Application application) {
        if (!isInitialized) {
            ARouter.init(application);
            isInitialized = true;
        }
    }

    /**
     * Injection first initialises ARouter from the tracked Application if init() was never called,
     * so callers need not call init() themselves.
     */
    public static final void injectWithLoader(Object thiz, ClassLoader classLoader) {
        if (!isInitialized) {
            init(AppActivityTracker.getApplication());
        }
        ARouter.getInstance().inject(thiz, classLoader);
    }

    public static final void inject(Object thiz){
        if (!isInitialized) {
            init(AppActivityTracker.getApplication());
        }
        ARouter.getInstance().inject(thiz);
    }


    /**
     * Unlike the inject methods, navigateTo and the buildPostcard methods do not call init(), so
     * ARouter must already be initialised when they run.
     */
    public static final void navigateTo(String to) {
        ARouter.getInstance().build(to).navigation();
    }

    public static final Postcard buildPostcard(String uri) {
        return ARouter.getInstance().build(uri);
    }

    /**
     * route() uses this in both ARouter branches, building from the full parsed Uri rather than
     * from a path string.
     */
    public static final Postcard buildPostcardForUri(Uri uri) {
        return ARouter.getInstance().build(uri);       // 路由
    }
}
