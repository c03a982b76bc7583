/*
 * Holds everything one network request needs: URL, tag, callback, payload, context, user objects
 * and how to parse the response. It is created through its fluent Builder, which gathers values
 * and hands itself to the constructor. At construction, a given parser and type reference are also
 * pushed into the callback, so the callback can decode the response on its own. Setters change
 * only this object afterward.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.util.ResultParser;

public class RequestConfig {

    private String url;

    private String tag;

    /**
     * The callback is shared with whoever built the config, and the constructor mutates it.
     */
    private OkHttpRequestCallBack<?> callBack;

    private TypeReference typeReference;

    private ResultParser jsonParser;

    private Context context;

    private Object payload;

    private Object tagObject;

    private Object userData;

    /**
     * Copies every builder field, so changing the builder after build() does not affect this
     * config.
     */
    public RequestConfig(Builder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.callBack = builder.callBack;
        this.typeReference = builder.typeReference;
        this.jsonParser = builder.jsonParser;
        this.context = builder.context;
        this.payload = builder.payload;
        this.tagObject = builder.tagObject;
        this.userData = builder.userData;
        // The callback is updated only when both it and the parser are set; a null parser leaves
        // the callback's own parser in place.
        if (builder.callBack != null && builder.jsonParser != null) {
            this.callBack.setJsonParser(builder.jsonParser);
        }
        if (builder.callBack != null && builder.typeReference != null) {
            this.callBack.setTypeReference(builder.typeReference);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public OkHttpRequestCallBack<?> getCallBack() {
        return callBack;
    }

    public void setCallBack(OkHttpRequestCallBack<?> callBack) {
        // Replacing the callback here does not copy the parser or type reference into it, unlike
        // the constructor.
        this.callBack = callBack;
    }

    public TypeReference getTypeReference() {
        return typeReference;
    }

    public void setTypeReference(TypeReference typeReference) {
        // Changes only this field; a callback already configured at construction keeps its old
        // type reference.
        this.typeReference = typeReference;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public ResultParser getJsonParser() {
        return jsonParser;
    }

    public void setJsonParser(ResultParser jsonParser) {
        // Changes only this field, like setTypeReference; the callback keeps the parser it got at
        // construction.
        this.jsonParser = jsonParser;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Object getTagObject() {
        return tagObject;
    }

    public void setTagObject(Object tagObject) {
        this.tagObject = tagObject;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Every field starts null and each method returns the same builder, so calls can be chained in
     * any order before build().
     */
    public static class Builder {

        private String url;

        private String tag;

        private OkHttpRequestCallBack<?> callBack;

        private TypeReference typeReference;

        private Object payload;

        private ResultParser jsonParser;

        private Context context;

        private Object tagObject;

        private Object userData;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder callBack(OkHttpRequestCallBack<?> callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder typeReference(TypeReference typeReference) {
            this.typeReference = typeReference;
            return this;
        }

        public Builder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public Builder jsonParser(ResultParser jsonParser) {
            this.jsonParser = jsonParser;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder tagObject(Object tagObject) {
            this.tagObject = tagObject;
            return this;
        }

        public Builder userData(Object userData) {
            this.userData = userData;
            return this;
        }

        /**
         * Each call creates a new config and pushes the current parser and type reference into the
         * callback again.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }

    }
}
