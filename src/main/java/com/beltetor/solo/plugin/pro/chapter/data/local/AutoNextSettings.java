/*
 * Keeps one on/off flag in Hawk storage under a fixed key and shares it through a lazily created
 * instance; isEnabled reads true until setEnabled has stored a value.
 */
package com.beltetor.solo.plugin.pro.chapter.data.local;

import com.orhanobut.hawk.Hawk;

public class AutoNextSettings {
    private static AutoNextSettings instance;

    public static AutoNextSettings getInstance(){
        if(instance == null){
            instance = new AutoNextSettings();
        }
        return instance;
    }

    public void setEnabled(boolean enable) {
        Hawk.put(getKey(), enable);
    }

    public boolean isEnabled() {
        return Hawk.get(getKey(), true);
    }

    private static final String videoAutoNextKey = "videoAutoNext";

    private String getKey() {
        return videoAutoNextKey;
    }
}
