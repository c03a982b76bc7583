/*
 * Wraps the JSON payload of a group system message alongside the Tencent group system element and
 * offers typed lookups into the payload.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMGroupSystemElem;

public class GroupSystemMessage extends BaseMessage {

    public static final String TAG3 = "c";

    JSONObject data;
    TIMGroupSystemElem groupSystemElem;

    public GroupSystemMessage(JSONObject obj) {
        super(null);
        this.data = obj;
    }

    public boolean hasKey(Object key) {
        return data != null && data.containsKey(key);
    }

    public TIMGroupSystemElem getGroupSystemElem() {
        return groupSystemElem;
    }

    public void setGroupSystemElem(TIMGroupSystemElem groupSystemElem) {
        this.groupSystemElem = groupSystemElem;
    }

    /**
     * The result is a primitive, so an absent key, which fastjson reports as null, throws
     * NullPointerException on unboxing. Check hasKey first; the same applies to getFloat and
     * getLong.
     */
    public int getInt(String key) {
        return data.getInteger(key);
    }

    public String getString(String key) {
        return data.getString(key);
    }

    public float getFloat(String key) {
        return data.getFloat(key);
    }

    public long getLong(String key) {
        return data.getLong(key);
    }
}
