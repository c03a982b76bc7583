/*
 * Holds one shared OkHttpClient behind a lazily created singleton and sends JSON requests through
 * it. init must run first to build the client with a disk cache, HTTP/2 and HTTP/1.1, a default
 * TLS socket factory and the configured timeouts. Every request overload funnels into
 * innerRequest, which attaches a TypeReference or a ResultParser to the BaseOkHttpCallback,
 * serializes params with fastjson, forces a network fetch and enqueues the call. Each call carries
 * a tag that cancel later matches against queued and running calls.
 */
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

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OkHttpUtils {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static final String HTTP_PUT = "PUT";
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_DELETE = "DELETE";

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed object to
     * other threads.
     */
    public static volatile OkHttpUtils instance;
    private OkHttpClient okHttpClient;

    public void init(HttpConfig httpConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        File cacheDir = new File(httpConfig.getCacheDirPath());
        // Converts megabytes to bytes, so 10 becomes 10,485,760; the int product stays correct
        // only up to 2047 MB.
        int cacheSize = httpConfig.getCacheSizeMb() * 1024 * 1024;

        builder.cache(new Cache(cacheDir, cacheSize));
        // configure runs before protocols, socket factory and timeouts are set, so those later
        // calls replace anything the hook set for them.
        httpConfig.configure(builder);

        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);
        builder.protocols(protocols);
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make SSLContext use the platform's default key managers, trust
            // managers and random source.
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            // If TLS setup throws, the error is only printed and the client keeps OkHttp's default
            // socket factory.
            e.printStackTrace();
        }
        builder.connectTimeout(httpConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(httpConfig.getReadTimeout(), TimeUnit.SECONDS);
        // okHttpClient stays null until init runs; requests made before that end in innerRequest's
        // catch, which logs them and reports a system failure to the callback.
        okHttpClient = builder.build();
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

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 相当于call.tag(userTag)
     */
    public void request(String method, String url, Object params, BaseOkHttpCallback callback,
                        Object userTag, TypeReference typeReference) {
        // Delegates with no custom headers and no inputParam.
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
        // A null callback is replaced by one whose hooks do nothing, so the response is still read
        // and then discarded.
        if (callback == null) {
            callback = createEmptyCallback();
        }
        callback.setJsonParser(jsonParser);
        innerRequest(method, url, params, headers, callback, tag, null);
    }

    public void request(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback,
                        TypeReference typeReference, Object userTag, Object inputParam) {
        if (callback == null) {
            callback = createEmptyCallback();
        }
        // Only the TypeReference is set here; parsing uses it when the callback holds no
        // ResultParser.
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
        // The flags are stored on the callback, which keeps them for callers to read.
        callback.setDisableErrorInfoBase(true);
        callback.setDisableSystemErrorInfoBase(true);
        return callback;
    }

    private void innerRequest(String method, String url, Object params, HashMap<String, String> headers, BaseOkHttpCallback callback, Object tag, Object inputParam) {

        if (callback != null) {
            // The callback's inputParam receives the request params and a non-null inputParam
            // argument becomes its userTag, while the request itself is tagged with tag for
            // cancel.
            callback.setInputParam(params);
            if (inputParam != null) {
                callback.setUserTag(inputParam);
            }
        }
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .tag(tag);
            if (HttpMethod.requiresRequestBody(method)) {
                // For methods that require a body, null params become an empty map, so the body is
                // still built and fastjson serializes it as "{}".
                if (params == null) {
                    params = new HashMap<>();
                }
            }

            RequestBody body = null;
            if (params != null) {
                body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(params));
            }
            // Logs the params as JSON, or the text null when there are none.
            Logger2.debug("TAG_HTTP", "OkHttpUtils->innerRequest \n请求地址" + url + "\n请求body=" + JSON.toJSONString(params));
            // Defaults are set before custom headers, and header() replaces a value with the same
            // name, so a Content-Type entry in headers overrides the JSON default.
            builder.header("Content-Type", "application/json")
                    .header("charset", "UTF-8");

            if (headers != null) {
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (entry != null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }

            // Every first attempt bypasses the cache; BaseOkHttpCallback.onFailure reads the
            // no-cache flag this sets to decide on a cache retry.
            builder.cacheControl(CacheControl.FORCE_NETWORK);

            // permitsRequestBody is false only for GET and HEAD, so their serialized params are
            // dropped; DELETE without params goes out with no body, while POST and PUT always send
            // one.
            Request request = builder
                    .method(method, HttpMethod.permitsRequestBody(method) ? body : null)
                    .build();

            this.okHttpClient.newCall(request).enqueue(callback);
        } catch (Throwable t) {
            // Anything thrown here, such as the IllegalArgumentException Request.Builder throws
            // for a malformed url, goes to the callback's system-failure hook so the caller still
            // gets an answer.
            Logger2.debug("TAG_HTTP", "OkHttpUtils->innerRequest " + t.getMessage());
            if (callback != null) {
                callback.onRequestFailure(url, t instanceof Exception ? (Exception) t : new Exception(t));
            }
        }

    }

    public void cancel(final Object tag) {
        Logger2.debug("TAG_HTTP", "OkHttpUtils->cancel " + tag);
        // Cancelling runs as a background task and only reaches calls that exist when it runs; a
        // later call with the same tag is not affected.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null tag cancels nothing.
                if (tag == null || okHttpClient == null || okHttpClient.dispatcher() == null) {
                    return;
                }
                // Cancel every call of both dispatcher lists that carries this tag
                for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                // Running calls need their own pass because a call leaves queuedCalls once the
                // dispatcher starts it; a canceled call then skips every hook in
                // BaseOkHttpCallback.
                for (Call call : okHttpClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        });

    }
}
