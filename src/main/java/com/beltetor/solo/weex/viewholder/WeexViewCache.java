/*
 * Process-wide lookup from string keys to Android views, held through weak references so the cache
 * itself never keeps a view alive; the single instance comes from a lazily loaded holder class.
 */
package com.beltetor.solo.weex.viewholder;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeexViewCache {

    private static Map cache = new HashMap();


    private WeexViewCache() {
    }

    public final static WeexViewCache getInstance() {
        return WeexViewCache.InstanceHolder.instance;
    }

    public void putView(String key, View view) {
        cache.put(key, new WeakReference<View>(view));
    }

    public View getView(String key) {
        // Returns null both for an unknown key and for a view the garbage collector has already
        // cleared.
        return cache.containsKey(key) ? ((WeakReference<View>) cache.get(key)).get() : null;
    }

    public static class InstanceHolder{
        public static WeexViewCache instance = new WeexViewCache();
    }
}
