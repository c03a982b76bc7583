/*
 * OkHttp interceptor that logs each request before it is sent, then logs the response headers and
 * elapsed time, with query strings removed from both logged URLs.
 */
package com.beltetor.social.wxapi.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import com.beltetor.social.util.Logger;

public class LoggingInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Timing starts before the body is copied, so copying the body counts toward the elapsed
        // time.
        long t1 = System.nanoTime();
        String requestBodyString = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Only bodies whose content subtype is json are copied into a buffer and logged;
            // otherwise "null" is printed in the body position.
            if (requestBody.contentType() != null && requestBody.contentType().subtype().equals("json")) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                requestBodyString = buffer.readUtf8();
                buffer.close();
            }
        }
        Logger.debug(String.format("\n\n\nRequest Url:%s%n%s%n%s%s", withoutQuery(request.url()), request.method(), request.headers(), requestBodyString));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        // Elapsed time is nanoseconds divided by 1e6, so 12,500,000 ns logs as 12.5ms. The URL
        // comes from response.request(), which can differ from the original request after a
        // redirect.
        Logger.debug(String.format("Received response for %s in %.1fms%n%s\n\n\n", withoutQuery(response.request().url()), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }

    /**
     * Drops the query string, which carries the app secret and access token.
     */
    private static String withoutQuery(Object url) {
        // A null url becomes "null". Text is cut at the first '?', so "a/b?x=1" gives "a/b", and
        // text with no '?' is returned whole.
        String text = String.valueOf(url);
        int queryStart = text.indexOf('?');
        return queryStart >= 0 ? text.substring(0, queryStart) : text;
    }

}
