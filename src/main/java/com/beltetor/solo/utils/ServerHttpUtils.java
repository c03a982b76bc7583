package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/**
 * 旧接口调用方式：请求走共用的 OkHttpClient（带鉴权等拦截器），参数以 JSON 作为请求体，
 * 返回的 TuoResult 按给定的类型解析后在主线程交给 RequestCallBack。
 */
public class ServerHttpUtils {

    private static ServerHttpUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ServerHttpUtils() {
    }

    public static synchronized ServerHttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ServerHttpUtils();
        }
        return instance;
    }

    public <T> TuoResult<Void> sendAsyn(HttpRequest.HttpMethod method, String url, TypeReference<TuoResult<T>> typeReference,
                                        RequestCallBack<TuoResult<T>> callBack) {
        return sendAsynWithParameter(method, url, typeReference, callBack, null);
    }

    /**
     * 异步请求；返回值不带数据，结果只经回调送达。
     */
    public <T> TuoResult<Void> sendAsynWithParameter(HttpRequest.HttpMethod method, String url, final TypeReference<TuoResult<T>> typeReference,
                                                     final RequestCallBack<TuoResult<T>> callBack, Object param) {
        String methodName = method.toString();
        String fullUrl = url != null && url.startsWith("/") ? EnvironmentUtils.getServerHost() + url : url;
        RequestBody body = null;
        if (HttpMethod.permitsRequestBody(methodName)) {
            body = RequestBody.create(OkHttpUtils.JSON_MEDIA_TYPE, param != null ? JSON.toJSONString(param) : "{}");
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(fullUrl)
                    .header("Content-Type", "application/json")
                    .header("charset", "UTF-8")
                    .method(methodName, body)
                    .build();
        } catch (final Exception e) {
            Logger2.debug("TAG_HTTP", "ServerHttpUtils->sendAsyn " + e.getMessage());
            postFailure(callBack, new HttpException(e), e.getMessage());
            return new TuoResult<Void>();
        }
        if (callBack != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                String text = response.body() != null ? response.body().string() : null;
                if (!response.isSuccessful()) {
                    postFailure(callBack, new HttpException(code, response.message()), text);
                    return;
                }
                final TuoResult<T> result;
                try {
                    result = JSON.parseObject(text, typeReference);
                } catch (Exception e) {
                    postFailure(callBack, new HttpException(code, e.getMessage()), e.getMessage());
                    return;
                }
                if (result == null) {
                    postFailure(callBack, new HttpException(code, "empty response"), "empty response");
                    return;
                }
                if (callBack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<TuoResult<T>>(result, code, false));
                        }
                    });
                }
            }
        });
        return new TuoResult<Void>();
    }

    private void postFailure(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
