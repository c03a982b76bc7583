/*
 * Sends Weex HTTP requests through OkHttp on a background thread and reports each stage to the
 * page's listener: start before the call, upload and download byte counts while it runs, then one
 * finish response. A POST, matched case-insensitively, sends request.body with the Content-Type
 * from paramMap; any other method goes out as a plain GET with no body. A 2xx status puts the raw
 * body bytes in originalData. Other statuses put the code in errorCode and the body text in
 * errorMsg. An IOException yields ERROR_CODE as both codes, with the exception message.
 */
package com.beltetor.solo.weex.support.adapter.http;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.weex.progress.body.ProgressRequestBody;
import com.beltetor.solo.weex.progress.body.ProgressResponseBody;
import com.beltetor.solo.weex.progress.listener.RequestProgressListener;
import com.beltetor.solo.weex.progress.listener.ResponseProgressListener;
import com.beltetor.solo.weex.util.ObjectUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http adapter for weex requests, backed by OkHttp
 */
public class HttpAdapter implements IWXHttpAdapter {

    /**
     * Used for both errorCode and statusCode when no HTTP response arrived, so a -100 status tells
     * the page the call failed before any server answer.
     */
    public final static int ERROR_CODE = -100;

    private final static String METHOD_GET = "GET";
    private final static String METHOD_POST = "POST";

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        Logger2.log("TAG_WEEX", "OkHttpAdapter->sendRequest " + request.url);

        // Called on the caller's thread before the client is built, so the page sees the start
        // even when the call later fails.
        if (listener != null) {
            listener.onHttpStart();
        }


        RequestProgressListener requestListener = new RequestProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, boolean done) {
                if (ObjectUtils.isNotNull(listener)) {
                    // Only the byte count is passed on; contentLength and done are dropped, and a
                    // count above 2147483647 wraps to a negative int on the cast.
                    listener.onHttpUploadProgress((int) bytesWritten);
                }
            }
        };

        final ResponseProgressListener responseListener = new ResponseProgressListener() {

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onHttpResponseProgress((int) bytesRead);
                }
            }
        };

        // A new client is built per request, so its connection pool and dispatcher are not shared
        // between requests. The interceptor swaps each response body for a ProgressResponseBody,
        // so reading the body feeds responseListener.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {

                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), responseListener)).build();
                    }
                })
                .build();

        if (METHOD_POST.equalsIgnoreCase(request.method)) {

            Request.Builder builder = new Request.Builder()
                    .url(request.url);

            // The body is wrapped in ProgressRequestBody so bytes written are reported to
            // requestListener. Its media type is the page's Content-Type header, if it gave one.
            String contentType = request.paramMap == null ? null : request.paramMap.get("Content-Type");
            RequestBody postBody = new ProgressRequestBody(RequestBody.create(contentType == null ? null : MediaType.parse(contentType),request.body), requestListener);

            Call call = client.newCall(builder.post(postBody).build());

            // enqueue returns at once, and OkHttp runs the callbacks on its own worker thread, not
            // the UI thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (ObjectUtils.isNotNull(listener)) {
                        WXResponse failedResponse = new WXResponse();
                        failedResponse.errorCode = String.valueOf(ERROR_CODE);
                        failedResponse.statusCode = String.valueOf(ERROR_CODE);
                        failedResponse.errorMsg = e.getMessage();
                        listener.onHttpFinish(failedResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (ObjectUtils.isNotNull(listener)) {
                        WXResponse wXResponse = new WXResponse();
                        wXResponse.statusCode = String.valueOf(response.code());

                        // The code is turned into a string and parsed back. For example, 404 gives
                        // errorCode "404" and the error body as errorMsg, while 200 gives
                        // originalData and no errorCode.
                        if (isSuccessCode(Integer.parseInt(wXResponse.statusCode))) {
                            // bytes() reads the whole body into memory and closes it; the read
                            // goes through the interceptor's ProgressResponseBody.
                            wXResponse.originalData = response.body().bytes();

                        } else {
                            wXResponse.errorCode = String.valueOf(response.code());
                            wXResponse.errorMsg = response.body().string();
                        }
                        listener.onHttpFinish(wXResponse);
                    }
                }
            });
        } else {
            // No method is set, so OkHttp sends a GET; request.body and paramMap are not used on
            // this path.
            Request.Builder builder = new Request.Builder()
                    .url(request.url);
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (ObjectUtils.isNotNull(listener)) {
                        WXResponse failedResponse = new WXResponse();
                        failedResponse.errorCode = String.valueOf(ERROR_CODE);
                        failedResponse.statusCode = String.valueOf(ERROR_CODE);
                        failedResponse.errorMsg = e.getMessage();
                        listener.onHttpFinish(failedResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (ObjectUtils.isNotNull(listener)) {
                        WXResponse wXResponse = new WXResponse();
                        wXResponse.statusCode = String.valueOf(response.code());

                        if (isSuccessCode(Integer.parseInt(wXResponse.statusCode))) {
                            wXResponse.originalData = response.body().bytes();

                        } else {
                            wXResponse.errorCode = String.valueOf(response.code());
                            wXResponse.errorMsg = response.body().string();
                        }
                        listener.onHttpFinish(wXResponse);
                    }
                }
            });
        }
    }

    /**
     * The range is inclusive: 299 counts as success, 300 does not.
     */
    private boolean isSuccessCode(int code) {
        return code >= 200 && code <= 299;
    }
}
