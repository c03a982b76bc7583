/*
 * Describes one cell of a waterfall list: the data to bind, the holder class that draws it, an
 * optional user id and an extras map of per-cell values. Items built from an integer type take
 * their holder class from WaterfallAdapter, and possibly a handler stored in extras. Items built
 * from a class keep type at -1.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;

import java.util.HashMap;

public class WaterfallItem {

    public HashMap<String, Object> extras = new HashMap<>();
    public Object data;
    public Long userId;
    public Class<? extends BaseWaterfallViewHolder> viewHolderClass;
    /**
     * View type of the older waterfall screens (see WaterfallAdapter); -1 for items that name
     * their holder class.
     */
    public int type = -1;

    public WaterfallItem(int type, Object data) {
        // Each item built this way gets its own empty extras map.
        this(type, data, new HashMap<String, Object>());
    }

    /**
     * The holder class (and for text and picture cells the handler) comes from the type, see
     * WaterfallAdapter.
     */
    public WaterfallItem(int type, Object data, HashMap<String, Object> extras) {
        this.type = type;
        this.data = data;
        this.extras = extras;
        this.viewHolderClass = WaterfallAdapter.classOfType(type);
        Object handler = WaterfallAdapter.handlerOfType(type);
        if (handler != null) {
            // Writes into the caller's extras map, so a map shared between items carries the same
            // handler for all of them.
            extras.put(OnlyTextViewHolder.KEY_HANDLER, handler);
        }
    }

    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
    }

    /**
     * The given map replaces the default one. Passing null makes a later putParam throw
     * NullPointerException.
     */
    public WaterfallItem(Class<? extends BaseWaterfallViewHolder> viewHolderClass, Object data, HashMap<String, Object> extras) {
        this.viewHolderClass = viewHolderClass;
        this.data = data;
        this.extras = extras;
    }

    /**
     * userId stays null in every constructor that does not take it.
     */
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
     * Returns this so calls can be chained while building the item.
     */
    public WaterfallItem putParam(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public Object getParamOrDefault(String key, Object defaultVal) {
        Object value = extras.get(key);

        // A missing key and a key stored with null both give defaultVal.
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
