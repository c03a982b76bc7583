package com.beltetor.library.net;

import com.beltetor.library.util.Logger2;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

/**
 * 基础拦截器：移除响应头的pragma，该属性是控制不让缓存
 */
public class HttpCacheInterceptor implements w {
    @Override
    public ad a(w.a chain) throws IOException {
        ab request = chain.a();
        Logger2.debug("TAG_HTTP", "HttpCacheInterceptor->intercept ");
        ad originalResponse = chain.a(request);
        // 2147483647 is Integer.MAX_VALUE seconds, roughly 68 years.
        return originalResponse.i().b("pragma").a("Cache-Control", "max-age=2147483647").a();
    }
}
