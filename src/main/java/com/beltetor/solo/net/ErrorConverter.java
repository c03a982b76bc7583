package com.beltetor.solo.net;

import com.alibaba.fastjson.JSONException;
import com.beltetor.library.util.StringUtils2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of an API call into an ApiException whose message can be shown to the user.
 */
public class ErrorConverter {

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            String msg = StringUtils2.isNotEmpty(serverException.getMessage()) ? serverException.getMessage() : "系统繁忙\n请稍后重试";
            return new ApiException(serverException.getStatus(), msg, e);
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(code, "接口异常:" + code, e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ApiException(ApiException.CODE_NO_NETWORK, "网络连接失败，请检查网络", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(ApiException.CODE_REQUEST_FAILED, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof JSONException) {
            return new ApiException(ApiException.CODE_REQUEST_FAILED, "解析数据异常", e);
        }
        if (e instanceof IOException) {
            return new ApiException(ApiException.CODE_REQUEST_FAILED, "网络异常，请稍后重试", e);
        }
        return new ApiException(ApiException.CODE_REQUEST_FAILED, "系统繁忙\n请稍后重试", e);
    }
}
