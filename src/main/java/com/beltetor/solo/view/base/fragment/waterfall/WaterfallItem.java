package com.beltetor.solo.view.base.fragment.waterfall;

import java.util.HashMap;

public class WaterfallItem {

    public HashMap<String, Object> extras = new HashMap<>();
    public Object data;
    public Long userId;
    public Class<? extends BaseWaterfallViewHolder> viewHolderClass;

    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
    }

    /**
     * Replaces the default map. Passing null makes putParam and getParamOrDefault throw.
     */
    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data, HashMap<String, Object> extras) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
        this.extras = extras;
    }

    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data, Long userId) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
        this.userId = userId;
    }


    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data, Long userId, HashMap<String, Object> extras) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
        this.userId = userId;
        this.extras = extras;
    }

    /**
     * Returns this so calls can be chained.
     */
    public WaterfallItem putParam(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    /**
     * A stored null counts as missing here, unlike BaseWaterfallViewHolder.getParam with a
     * default.
     */
    public Object getParamOrDefault(String key, Object defaultVal) {
        Object value = extras.get(key);

        if (value == null) {
            return defaultVal;
        } else {
            return value;
        }
    }

    public Object getData() {
        return data;
    }
}
