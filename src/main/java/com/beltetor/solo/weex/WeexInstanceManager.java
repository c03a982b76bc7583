/*
 * Keeps one process-wide list of Weex instances and broadcasts a global "user" event to each of
 * them, with a "type" of "1" from sendTypeOne or "2" from sendTypeTwo. Callers add an instance to
 * receive events and remove it when done; the list holds a reference to it until then.
 */
package com.beltetor.solo.weex;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeexInstanceManager {

    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";

    private static WeexInstanceManager instance;

    private List<WXSDKInstance> instances;

    private WeexInstanceManager() {
        instances = new ArrayList<>();
    }

    public static WeexInstanceManager getInstance() {
        // The lock covers both the null check and the creation, so concurrent first calls all get
        // the same object.
        synchronized (WeexInstanceManager.class) {
            if (instance == null) {
                synchronized (WeexInstanceManager.class) {
                    instance = new WeexInstanceManager();
                }
            }
            return instance;
        }
    }

    public void addInstance(WXSDKInstance instance) {
        instances.add(instance);
    }

    public void removeInstance(WXSDKInstance instance) {
        // Removes only the first equal entry, so an instance added twice stays until removed twice
        // and gets each event twice meanwhile.
        instances.remove(instance);
    }

    public void sendTypeOne() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", TYPE_ONE);

        for (WXSDKInstance instance : instances) {
            if (instance == null) {
                continue;
            }
            instance.fireGlobalEventCallback("user", map);
        }
    }

    public void sendTypeTwo() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", TYPE_TWO);

        for (WXSDKInstance instance : instances) {
            if (instance == null) {
                continue;
            }
            instance.fireGlobalEventCallback("user", map);
        }
    }
}
