/*
 * Keeps the five most recent API responses in memory, in insertion order, through a lazily created
 * singleton. Each key joins the current formatted time with the part of the URL that follows
 * "api". URLs without "api" are ignored. The getter that creates the singleton, addRecord and
 * clearCache are synchronized on their objects.
 */
package com.beltetor.solo.view.debug;

import com.beltetor.solo.utils.DateUtils;

import java.util.Date;
import java.util.LinkedHashMap;

public class DebugApiCache {

    public static DebugApiCache instance;


    public static synchronized DebugApiCache getInstance() {
        if (instance == null) {
            instance = new DebugApiCache();
            return instance;
        } else {
            return instance;
        }
    }

    private LinkedHashMap<String, String> cache = new LinkedHashMap<String, String>();


    public LinkedHashMap<String, String> getCache() {
        return cache;
    }

    public void setCache(LinkedHashMap<String, String> cache) {
        this.cache = cache;
    }

    public synchronized void addRecord(String url, String response) {

        if (url.contains("api")) {
            // The limit -1 keeps trailing empty strings. Index 1 is the text between the first and
            // second "api". For example, "h/api/user/info" gives "/user/info", and "h/api/x/api/y"
            // gives "/x/".
            String[] strings = url.split("api", -1);
            // With five entries, the oldest insertion is removed before the new one is added, so
            // at most five remain. A put whose key repeats replaces that entry's value in place.
            if (cache.size() > 4) {
                cache.remove(cache.keySet().iterator().next());
            }
            cache.put(DateUtils.format(new Date(System.currentTimeMillis())) + " " + strings[1], response);
        }
    }

    public synchronized void clearCache() {
        cache.clear();
    }


}
