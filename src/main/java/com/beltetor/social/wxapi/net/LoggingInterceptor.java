package com.beltetor.social.wxapi.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import com.beltetor.social.log.Logger;

public class LoggingInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.a();

        long t1 = System.nanoTime();
        String requestBodyString = null;
        RequestBody requestBody = request.d();
        if (requestBody != null) {
            if (requestBody.b() != null && requestBody.b().b().equals("json")) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                requestBodyString = buffer.t();
                buffer.close();
            }
        }
        Logger.debug(String.format("\n\n\nRequest Url:%s%n%s%n%s%s", withoutQuery(request.a()), request.b(), request.c(), requestBodyString));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        Logger.debug(String.format("Received response for %s in %.1fms%n%s\n\n\n", withoutQuery(response.a().a()), (t2 - t1) / 1e6d, response.g()));

        return response;
    }

    /**
     * Drops the query string, which carries the app secret and access token.
     */
    private static String withoutQuery(Object url) {
        String text = String.valueOf(url);
        int queryStart = text.indexOf('?');
        return queryStart >= 0 ? text.substring(0, queryStart) : text;
    }

}
