package com.beltetor.library.net;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.ResultParser;
import com.beltetor.library.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.e;
import okhttp3.internal.c.f;
import okhttp3.x;
import okhttp3.z;

public class OkHttpUtils {

    public static final x JSON_MEDIA_TYPE = x.b("application/json; charset=utf-8");

    public static final String HTTP_PUT = "PUT";
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_DELETE = "DELETE";

    public static OkHttpUtils instance;
    private z okHttpClient;

    public void init(HttpConfig httpConfig) {
        z.a builder = new z.a();
        File cacheDir = new File(httpConfig.getCacheDirPath());
        // Computed in int, so the size must stay below 2048 MB. For example, 50 MB gives
        // 52,428,800 bytes.
        int cacheSize = httpConfig.getCacheSizeMb() * 1024 * 1024;

        builder.a(new okhttp3.c(cacheDir, cacheSize));
        // configure runs before the protocol list, socket factory and timeouts below are applied.
        httpConfig.configure(builder);

        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        // OkHttp rejects a protocol list without HTTP_1_1.
        protocols.add(Protocol.HTTP_1_1);
        builder.a(protocols);
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments select the default key managers, trust managers and random source. On
            // failure only the stack trace is printed and no socket factory is set here.
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.a(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.b(httpConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.c(httpConfig.getReadTimeout(), TimeUnit.SECONDS);
        // okHttpClient stays null until init runs; requests made before that end in innerRequest's
        // catch and are only logged.
        okHttpClient = builder.c();
    }


    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public z getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 相当于call.tag(userTag)
     */
    public void request(String method, String url, Object params, BaseOkHttpCallback callback,
                        Object userTag, TypeReference typeReference) {
        request(method, url, params, callback, userTag, typeReference, null);
    }

    /**
     * 相当于call.tag(userTag)
     */
    public void request(String method, String url, Object params, BaseOkHttpCallback callback,
                        Object userTag, TypeReference typeReference, Object inputParam) {
        request(method, url, params, null, callback, typeReference, userTag, inputParam);
    }

    /**
     * 相当于call.tag(userTag)
     */
    public void request(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback,
                        Object userTag, TypeReference typeReference) {
        request(method, url, params, headers, callback, typeReference, userTag, null);
    }

    /**
     * 相当于call.tag(tag)
     */
    public void request(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback,
                        Object tag, ResultParser jsonParser) {
        callback.setJsonParser(jsonParser);
        innerRequest(method, url, params, headers, callback, tag, null);
    }

    public void request(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback,
                        TypeReference typeReference, Object userTag, Object inputParam) {
        if (callback == null) {
            callback = createEmptyCallback();
        }
        callback.setTypeReference(typeReference);
        innerRequest(method, url, params, headers, callback, userTag, inputParam);
    }

    /**
     * 相当于call.tag(tag)
     */
    public void request(String method, String url, Object params, BaseOkHttpCallback callback,
                        Object tag, ResultParser jsonParser) {
        if (callback == null) {
            callback = createEmptyCallback();
        }
        callback.setJsonParser(jsonParser);
        innerRequest(method, url, params, null, callback, tag, null);
    }

    @NonNull
    private BaseOkHttpCallback createEmptyCallback() {
        // Stands in when the caller passes no callback. Every handler is empty and both disable
        // flags are set.
        BaseOkHttpCallback callback = new BaseOkHttpCallback() {
            @Override
            protected void handleFailedResponse(String url, int code, final String body) {
            }

            @Override
            protected void handleSuccessResponse(String url, TuoResult responseResult) {
            }

            @Override
            protected void handleSystemFailure(String url, Exception exception) {
            }

        };
        callback.setDisableErrorInfoBase(true);
        callback.setDisableSystemErrorInfoBase(true);
        return callback;
    }

    private void innerRequest(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback, Object tag, Object inputParam) {

        if (callback != null) {
            // The request params are stored as the callback's input param, and a non-null
            // inputParam argument becomes its user tag.
            callback.setInputParam(params);
            if (inputParam != null) {
                callback.setUserTag(inputParam);
            }
        }
        try {
            ab.a builder = new ab.a()
                    .a(url)
                    .a(tag);
            if (f.b(method)) {
                // For methods accepted by f.b, null params become an empty map, so the body is
                // still built and fastjson serializes it as "{}".
                if (params == null) {
                    params = new HashMap<>();
                }
            }

            ac body = null;
            if (params != null) {
                body = ac.a(JSON_MEDIA_TYPE, JSON.toJSONString(params));
            }
            Logger2.debug("TAG_HTTP", "OkHttpUtils->innerRequest \n请求地址" + url + "\n请求body=" + JSON.toJSONString(params));
            // Caller headers are applied after these defaults.
            builder.b("Content-Type", "application/json")
                    .b("charset", "UTF-8");

            if (headers != null) {
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (entry != null) {
                        builder.b(entry.getKey(), entry.getValue());
                    }
                }
            }

            builder.a(okhttp3.d.a);

            ab request = builder
                    .a(method, f.c(method) ? body : null)
                    .d();

            this.okHttpClient.a(request).a(callback);
        } catch (Throwable t) {
            Logger2.debug("TAG_HTTP", "OkHttpUtils->innerRequest " + t.getMessage());
        }

    }

    public void cancel(final Object tag) {
        Logger2.debug("TAG_HTTP", "OkHttpUtils->cancel " + tag);
        // The scan runs through TaskExecutor rather than inline. A null tag or an uninitialized
        // client matches nothing.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (tag == null || okHttpClient == null || okHttpClient.v() == null) {
                    return;
                }
                // Cancel every call of both dispatcher lists that carries this tag
                for (e call : okHttpClient.v().e()) {
                    if (tag.equals(call.a().e())) {
                        call.c();
                    }
                }
                for (e call : okHttpClient.v().f()) {
                    if (tag.equals(call.a().e())) {
                        call.c();
                    }
                }
            }
        });

    }
}
