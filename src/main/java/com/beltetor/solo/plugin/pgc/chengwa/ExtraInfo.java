/*
 * Holds an integer type, a title and a string-to-string parameter map as mutable fields with plain
 * getters and setters.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import java.util.Map;

public class ExtraInfo {

    private int type;
    private String title;
    private Map<String, String> params;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Values for type: LabeledInfo sets MODE_ALT, and a plain ExtraInfo keeps the int default 0,
     * which equals MODE_DEFAULT.
     */
    public interface Mode{
        int MODE_DEFAULT = 0;
        int MODE_ALT = 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
