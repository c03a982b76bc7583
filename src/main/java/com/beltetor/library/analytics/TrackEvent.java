package com.beltetor.library.analytics;

import java.io.Serializable;

/**
 * 一个打点事件：id 是上报给统计平台的事件名，name 是便于阅读的中文说明。
 */
public class TrackEvent implements Serializable {

    private final String id;
    private final String name;

    public TrackEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return id + "(" + name + ")";
    }
}
