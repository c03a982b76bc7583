/*
 * Serializes any request value with fastjson into a body marked as UTF-8 JSON.
 */
package com.beltetor.social.wxapi.net;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        // The whole value is encoded to bytes in memory before the body is created.
        return RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
