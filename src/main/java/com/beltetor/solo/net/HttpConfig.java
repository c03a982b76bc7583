package com.beltetor.solo.net;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's OkHttp settings: a 50 MB response cache in the app cache directory, 15 s timeouts, a
 * first interceptor that sends the signed-in user's token ("Authorization: Bearer ...") and the
 * app's User-Agent, then the interceptors set with setInterceptors, in order.
 */
public class HttpConfig implements com.beltetor.library.net.HttpConfig {

    private static final int CACHE_SIZE_MB = 50;
    private static final int TIMEOUT_SECONDS = 15;

    private List<Interceptor> interceptors = new ArrayList<>();

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors == null ? new ArrayList<Interceptor>() : interceptors;
    }

    @Override
    public String getCacheDirPath() {
        return new File(AppActivityTracker.getApplication().getCacheDir(), "http").getAbsolutePath();
    }

    @Override
    public int getCacheSizeMb() {
        return CACHE_SIZE_MB;
    }

    @Override
    public int getReadTimeout() {
        return TIMEOUT_SECONDS;
    }

    @Override
    public int getConnectTimeout() {
        return TIMEOUT_SECONDS;
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                OAuth2AccessToken token = ServiceManager.getInstance().getAccountService().getAccessToken();
                if (token != null && StringUtils2.isNotEmpty(token.getAccess_token())
                        && chain.request().header("Authorization") == null) {
                    request.header("Authorization", "Bearer " + token.getAccess_token());
                }
                request.header("User-Agent", DeviceUtils.getUserAgent() + UserAgent.getUserAgent());
                return chain.proceed(request.build());
            }
        });
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
    }
}
