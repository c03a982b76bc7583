package com.beltetor.library.net;

import com.beltetor.library.util.Logger2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基础拦截器：移除响应头的pragma，该属性是控制不让缓存
 */
public class HttpCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Logger2.debug("TAG_HTTP", "HttpCacheInterceptor->intercept ");
        Response originalResponse = chain.proceed(request);
        // 2147483647 is Integer.MAX_VALUE seconds, roughly 68 years.
        return originalResponse.newBuilder().removeHeader("pragma").header("Cache-Control", "max-age=2147483647").build();
    }
}
