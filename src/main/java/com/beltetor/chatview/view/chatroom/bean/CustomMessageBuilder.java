/*
 * Collects typed key–value pairs in four per-type maps and turns them into one fastjson object,
 * then into a Tencent IM message that carries that JSON as custom-element bytes. The put overloads
 * return the builder so calls can be chained, and a caller finishes with toJson or toTIMMessage.
 * Every finishing call rereads the maps, so the builder can take more puts and be finished again.
 */
package com.beltetor.chatview.view.chatroom.bean;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CustomMessageBuilder {

    /**
     * One map per value type, chosen by Java overload resolution from the argument's static type:
     * put("n", 5) lands in intValues and put("n", 5L) in longValues.
     */
    Map<String, String> stringValues;
    Map<String, Integer> intValues;
    Map<String, Long> longValues;
    Map<String, Float> floatValues;

    public CustomMessageBuilder() {
        this.stringValues = new HashMap<>();
        this.intValues = new HashMap<>();
        this.longValues = new HashMap<>();
        this.floatValues = new HashMap<>();
    }

    /**
     * Putting the same key twice under one type replaces the earlier value.
     */
    public CustomMessageBuilder put(String key, String data) {
        this.stringValues.put(key, data);
        return this;
    }

    public CustomMessageBuilder put(String key, Integer data) {
        this.intValues.put(key, data);
        return this;
    }

    public CustomMessageBuilder put(String key, Long data) {
        this.longValues.put(key, data);
        return this;
    }

    public CustomMessageBuilder put(String key, Float data) {
        this.floatValues.put(key, data);
        return this;
    }

    /**
     * True only when all four maps are empty.
     */
    public boolean isEmpty() {
        return this.intValues.isEmpty()
                && this.stringValues.isEmpty()
                && this.longValues.isEmpty()
                && this.floatValues.isEmpty();
    }

    /**
     * Types are copied in the order string, int, long, float, so a key put under two types keeps
     * the later one: put("k","a") then put("k",1) gives {"k":1}. Within one type the
     * order follows HashMap iteration.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        Set<Map.Entry<String, String>> stringSet = stringValues.entrySet();
        for (Map.Entry<String, String> entry : stringSet) {
            ret.put(entry.getKey(), entry.getValue());
        }
        Set<Map.Entry<String, Integer>> intSet = intValues.entrySet();
        for (Map.Entry<String, Integer> entry : intSet) {
            ret.put(entry.getKey(), entry.getValue());
        }
        Set<Map.Entry<String, Long>> longSet = longValues.entrySet();
        for (Map.Entry<String, Long> entry : longSet) {
            ret.put(entry.getKey(), entry.getValue());
        }
        Set<Map.Entry<String, Float>> floatSet = floatValues.entrySet();
        for (Map.Entry<String, Float> entry : floatSet) {
            ret.put(entry.getKey(), entry.getValue());
        }
        return ret;
    }

    public TIMMessage toTIMMessage() {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        // String.getBytes() with no charset encodes in the platform default charset, so the
        // receiving side must decode with the same one.
        customElem.setData(toJson().toString().getBytes());
        msg.addElement(customElem);
        return msg;
    }
}
