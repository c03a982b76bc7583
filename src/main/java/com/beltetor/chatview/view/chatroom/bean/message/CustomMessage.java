/*
 * Wraps the parsed JSON payload of a custom IM message and offers typed lookups on it;
 * TextMessageConverter reads its text and chapter fields from here.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;

public class CustomMessage extends BaseMessage {
    JSONObject data;
    TIMCustomElem customElem;

    public CustomMessage(JSONObject obj) {
        super(null);
        this.data = obj;
    }

    private JSONObject getData() {
        return data;
    }

    public TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    /**
     * The typed getters dereference the JSON object directly, so call hasKey first when it may be
     * null; fastjson returns null for an absent key.
     */
    public String getString(String key) {
        return getData().getString(key);
    }

    public Integer getInteger(String key) {
        return getData().getInteger(key);
    }

    public Long getLong(String key) {
        return getData().getLong(key);
    }

    public Float getFloat(String key) {
        return getData().getFloat(key);
    }

    public boolean hasKey(Object key) {
        return getData() != null && getData().containsKey(key);
    }
}
