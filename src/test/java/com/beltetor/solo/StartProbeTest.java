package com.beltetor.solo;

import com.beltetor.solo.launcher.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StartProbeTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new LocalServer().start();
        System.setProperty("solo.server", server.url());
        System.setProperty("solo.sign.secret", "local-server-secret");
    }

    @Test
    public void probe() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        com.beltetor.library.util.Logger2.init(a, true);
        com.beltetor.solo.manager.NewCommonServerManager.getInstance().loadResource(a, new com.beltetor.solo.utils.OkHttpRequestCallBack<com.beltetor.solo.dto.ResourceResponse>() {
            @Override public void onBizSuccess(com.beltetor.solo.dto.ResourceResponse o) { System.out.println("LOADED " + o); }
        });
        for (int i = 0; i < 40; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        try {
            okhttp3.Response r = com.beltetor.library.net.OkHttpUtils.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/x").build()).execute();
            System.out.println("SYNC " + r.code() + " " + r.body().string());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/y").build()).execute();
            System.out.println("SYNC2 " + r.code() + " " + r.body().string());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("HOST " + com.beltetor.finger_lib_common_base.config.EnvironmentUtils.getServerHost());
        System.out.println("REQUESTS " + server.requests());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
