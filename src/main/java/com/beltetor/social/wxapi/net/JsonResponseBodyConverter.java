/*
 * Reads a response body into a string and parses it with fastjson into the type fixed when the
 * converter was created.
 */
package com.beltetor.social.wxapi.net;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseResponse(value);
    }

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    public T parseResponse(ResponseBody responseBody) throws IOException {
        // The entire body is read into memory as UTF-8 and the source is closed before parsing, so
        // the body cannot be read again afterwards.
        BufferedSource jsonResource = Okio.buffer(responseBody.source());
        String jsonString = jsonResource.readUtf8();
        jsonResource.close();
        return JSON.parseObject(jsonString, type);
    }
}
