package com.beltetor.imlibrary.base.action;

import java.util.HashMap;

/**
 * @class Action
 * 派发到各个 Presenter 的动作：类型加上 k,v 数据
 */
public class Action {

    private final String type;

    private final HashMap<String, Object> data;

    public Action(String type, HashMap<String, Object> data) {
        this.type = type;
        this.data = data == null ? new HashMap<String, Object>() : data;
    }

    public String getType() {
        return type;
    }

    public HashMap getData() {
        return data;
    }
}
