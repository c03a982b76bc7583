/*
 * OkHttp interceptor that signs requests whose URL starts with hostPrefix by adding x-timestamp
 * and x-sign headers. It then feeds the response's Date header back to ServerClock, so later
 * timestamps follow the server clock.
 */
package com.beltetor.finger.retrofit_data.signing;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    private String hostPrefix;

    public SignInterceptor(String secret, String hostPrefix) {
        // The secret is static in RequestSigner, so the last interceptor constructed sets it for
        // all of them.
        RequestSigner.setSecret(secret);
        this.hostPrefix = hostPrefix;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(!request.url().toString().startsWith(hostPrefix)){
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().method(request.method(), request.body());

        // The same timestamp goes into both the header and the signature.
        Long timeStamp = System.currentTimeMillis() + ServerClock.getInstance().getOffset();
        builder.header("x-timestamp", timeStamp.toString());
        String sign = RequestSigner.sign(timeStamp, request.url());
        builder.header("x-sign", sign);
        Request req = builder.build();
        Response res = chain.proceed(req);
        ServerClock.getInstance().updateOffset(res.header("date"));
        return res;
    }
}
