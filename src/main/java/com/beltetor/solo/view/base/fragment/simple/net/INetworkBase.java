/*
 * Describes one HTTP request to be sent: its URL, request body, method, a fastjson TypeReference
 * giving the response type, and the callback that gets the result.
 */
package com.beltetor.solo.view.base.fragment.simple.net;

import android.support.annotation.StringDef;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

public interface INetworkBase {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    public String getUrl();

    public Object getRequestBody();

    @HTTP_METHOD
    public String getHttpMethod();

    public TypeReference getTypeReference();

    public OkHttpRequestCallBack getCallBack();

    /**
     * Lint-checked annotation that limits a String method value to METHOD_POST or METHOD_GET.
     */
    @StringDef(value = {
            METHOD_POST,
            METHOD_GET})
    public @interface HTTP_METHOD {
    }
}
