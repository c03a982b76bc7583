/*
 * Sets up the app at start-up in four separately called stages. init wires activity tracking,
 * environment config, Hawk storage, the account service, routing, plugins and broadcast receivers.
 * initLibrary sets logging, IM and image prefetch, then builds the shared OkHttp client with a
 * token-refresh interceptor and a signing interceptor and hands that client to the finger
 * RetrofitClient. initSensors installs the only analytics listener, and runStartupTasks submits a
 * fixed list of background tasks. The refresh interceptor shares UserApi's last-refresh timestamp,
 * guarded by a lock on UserApi, so concurrent 401/403 responses cause at most one refresh attempt
 * per five seconds.
 */
package com.beltetor.solo.launcher.init;

import android.app.Application;
import android.util.Log;

import butterknife.ButterKnife;

import cn.tongdun.android.shell.FMAgent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.finger.retrofit_data.signing.SignInterceptor;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.finger_lib_account_service.AccountTokenManager;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_common_base.config.EnvConfigInitializer;
import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsListener;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.SensorsAnalyzer;
import com.beltetor.library.analytics.keys.KeyRegistry;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.launch.PluginRegistry;
import com.beltetor.solo.launcher.init.task.AdCacheTask;
import com.beltetor.solo.launcher.init.task.AnimEffectTask;
import com.beltetor.solo.launcher.init.task.AppRecordTask;
import com.beltetor.solo.launcher.init.task.BootstrapTask;
import com.beltetor.solo.launcher.init.task.DownloadStateInitTask;
import com.beltetor.solo.launcher.init.task.PushInitTask;
import com.beltetor.solo.login.data.api.LoginApi;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.net.HttpConfig;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.share.ShareManager;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.PageTitles;
import com.beltetor.solo.utils.global.DebugUtils;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.global.SdkUtil;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.iminit.IMInitializer;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.weex.WeexInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AppInitializer {
    /**
     * The app-level start-up steps, run once from the Application before anything reads the
     * tracked application, the server config, the routes or the plugin slots. Libraries that need
     * the user's agreement start later, from the splash (initLibrary).
     */
    public static void init(Application app) {
        AppActivityTracker.registerCallbacks(app);
        EnvConfigInitializer.init();
        // Hawk's build must finish here, before any later start-up code reads or writes Hawk
        // storage.
        Hawk.init(app).build();
        // The interceptor built in initLibrary reads the refresh token through this account
        // service, so init has to run before that client sends any request.
        ServiceManager.getInstance().setAccountService(new AccountTokenManager());
        Router.init(app);
        initArouterDebug();
        PluginRegistry.registerPlugins();
        // The receivers are registered on the Application context, so they stay registered for the
        // life of the process rather than of any activity.
        new ReceiverRegistrar().registerReceivers(app);
    }

    public static final void initArouterDebug() {
        if (EnvironmentUtils.isStableEnv() || DebugUtils.isDebugBuild()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
    }

    public static void initLibrary(Application mApp) {
        Logger2.debug("TAG_START", "AppStartUtil->initLibrary ");
        // is_debug comes from the stable-environment flag, not from the build type. It drives
        // Logger, the FMAgent sandbox choice and ButterKnife, while Logger2 and ARouter use
        // DebugUtils.isDebugBuild.
        boolean is_debug = EnvironmentUtils.isStableEnv();
        IMInitializer.initIM(mApp);
        FingerFrescoUtil.prefetchImage(mApp, EnvironmentUtils.getServerHost());
        Logger.setDebug(is_debug);
        Logger2.init(mApp, DebugUtils.isDebugBuild());
        KeyRegistry.register(PageTitles.titles);
        AdsTracker.getInstance().registerLifecycleCallbacks(mApp);
        HttpConfig config = new HttpConfig();

        // 401/403 时刷新 token 并重试，5 秒内只刷新一次
        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The request always goes out first. Only a 401 or 403 status starts the refresh
                // logic; any other response is returned unchanged at the end.
                Response originalResponse = chain.proceed(chain.request());
                String url = NullDefaults.nullToEmpty(chain.request().url().toString());
                if (originalResponse.code() == 401 || originalResponse.code() == 403) {
                    // Checking and stamping the time inside one lock lets the first of several
                    // concurrent failures claim the window. Example: a 401 at t=10000 stamps
                    // 10000; another at t=12000 sees 2000 < 5000 and gets its own 401 back.
                    synchronized (UserApi.getInstance()) {
                        Log.e("tag_dev", "(新)进来了" + System.currentTimeMillis());
                        if (System.currentTimeMillis() - UserApi.getInstance().getLastRefreshTime() < 5000) {
                            Log.e("tag_dev", "(新)刷新token时间小于5s:system" + System.currentTimeMillis() + "-last" + UserApi.getInstance().getLastRefreshTime());
                            return originalResponse;
                        }
                        // The stamp is set before the refresh is tried, so a refresh that fails or
                        // ends in logout still blocks new attempts for five seconds.
                        UserApi.getInstance().setLastRefreshTime(System.currentTimeMillis());
                    }
                    OAuth2AccessToken originalToken = ServiceManager.getInstance().getAccountService().getAccessToken();
                    // If the failing call was itself the refresh endpoint, or there is no token or
                    // refresh token, the user is logged out instead of refreshing, which keeps a
                    // failed refresh from triggering another refresh.
                    if (url.contains("/refresh/token") || originalToken == null || !StringUtils2.isNotEmpty(originalToken.getRefresh_token())) {
                        UserSession.getInstance().logout();
                        IntentUtils.requireLoginNavigate();
                    } else {
                        Map<String, String> params = Maps.newHashMap();
                        params.put("grant_type", "refresh_token");
                        params.put("refresh_token", originalToken.getRefresh_token());
                        Log.e("tag_dev", "（新）换token" + System.currentTimeMillis());
                        retrofit2.Response<TuoResult<OAuthUserResponse>> response;
                        try {
                            // The refresh runs synchronously on this interceptor's thread through
                            // the solo.net RetrofitClient, a different class from the finger
                            // RetrofitClient set up below.
                            response = com.beltetor.solo.net.RetrofitClient.getRetrofit().create(LoginApi.class).refreshToken(params).execute();
                        } catch (IOException | RuntimeException e) {
                            // The original response is closed before the error is rethrown so that
                            // its connection is released.
                            originalResponse.close();
                            throw e;
                        }
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            OAuthUserResponse userResponse = response.body().getRes();
                            // The new tokens are saved first so that later requests and the next
                            // refresh use them.
                            UserSession.getInstance().saveAuthResponse(userResponse);
                            Request.Builder builder = chain.request().newBuilder();
                            builder.removeHeader("Authorization");
                            builder.header("Authorization", "Bearer " + userResponse.getOAuth2AccessToken().getAccess_token());
                            // OkHttp needs the earlier response closed before chain.proceed is
                            // called again on the same chain.
                            originalResponse.close();
                            // The retried request continues down the chain past this interceptor,
                            // so a second 401 or 403 on the retry goes back to the caller without
                            // another refresh.
                            return chain.proceed(builder.build());
                        }
                        // If the refresh returned an HTTP error or a business failure, the user is
                        // logged out and sent to login, and the original 401 or 403 is returned
                        // below.
                        UserSession.getInstance().logout();
                        IntentUtils.requireLoginNavigate();
                    }
                }
                return originalResponse;
            }
        };
        ArrayList<Interceptor> interceptors = Lists.newArrayList();
        interceptors.add(tokenInterceptor);
        // sign stays empty when SdkUtil throws anything, native link errors included, and
        // SignInterceptor is then built with that empty string.
        String sign = "";
        try {
            SdkUtil util = new SdkUtil();
            sign = util.getHttpSign(EnvironmentUtils.isStableEnv());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        interceptors.add(new SignInterceptor(sign, EnvironmentUtils.getServerHost()));
        config.setInterceptors(interceptors);
        OkHttpUtils.getInstance().init(config);
        // This must come after OkHttpUtils.init so that Retrofit reuses the client built from
        // config, with both interceptors.
        RetrofitClient.getInstance().initWithClient(EnvironmentUtils.getServerHost(), OkHttpUtils.getInstance().getOkHttpClient());
        initFMAgent(is_debug);
        WeexInitializer.init(mApp);
        ButterKnife.setDebug(is_debug);
        // getInstance is called only so that the share singleton exists early; its result is not
        // kept.
        ShareManager.getInstance();
    }

    /**
     * Replaces the analytics listeners with a single SensorsAnalyzer. Its dynamic super property
     * is read again for each event, so a change of category shows up without another init; if the
     * read throws, null is returned and no extra property is added.
     */
    public static void initSensors(Application mApp, boolean is_debug) {
        ArrayList<AnalyticsListener> listeners = new ArrayList<>();
        SensorsAnalyzer analyzer = new SensorsAnalyzer("finger");
        analyzer.init(mApp, is_debug, ApiUrlBuilder.getEnvironmentTextC(), ApiUrlBuilder.getEnvironmentTextD());
        analyzer.getSensorsApi().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    String tCategoryName = CategoryPreferences.getCategoryName();
                    return new JSONObject().put("current_instrument", tCategoryName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        listeners.add(analyzer);
        AnalyticsManager.setListeners(listeners);
    }

    private static void initFMAgent(boolean is_debug) {
        try {
            // If init throws anything, it is printed and start-up goes on without FMAgent.
            FMAgent.init(AppActivityTracker.getApplication(), is_debug ? FMAgent.ENV_SANDBOX : FMAgent.ENV_PRODUCTION);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each task goes to TaskExecutor.execute in list order. PushInitTask and DownloadStateInitTask
     * only queue more work, so their run methods return at once.
     */
    public static final void runStartupTasks() {
        ArrayList<Runnable> tasks = new ArrayList<>();
        tasks.add(new PushInitTask());
        tasks.add(new BootstrapTask());
        tasks.add(new DownloadStateInitTask());
        tasks.add(new AppRecordTask());
        tasks.add(new AnimEffectTask());
        tasks.add(new AdCacheTask());

        for (Runnable tempTask : tasks) {
            TaskExecutor.execute(tempTask);
        }
    }
}
