/*
 * Keeps a map from id to the current time as Date.toString text; setId adds or overwrites one
 * entry.
 */
package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotPageRequestBody implements Serializable {

    private Map<Integer, String> map = new HashMap<>();

    public void setId(Integer id) {
        map.put(id, new Date().toString());
    }

}
