/*
 * Pairs an integer view type with an untyped data object and a string-keyed parameter map.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import java.util.HashMap;

public class WaterfallViewDataObject {

    public int viewType;
    public Object data;
    public HashMap<String, Object> params = new HashMap<>();

    public WaterfallViewDataObject(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * The given map replaces the default empty one, so passing null leaves params null.
     */
    public WaterfallViewDataObject(int viewType, Object data, HashMap params) {
        this.viewType = viewType;
        this.data = data;
        this.params = params;
    }
}
