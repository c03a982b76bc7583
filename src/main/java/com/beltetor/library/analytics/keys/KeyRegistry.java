/*
 * A process-wide static set of keys: register adds every key of a set, and duplicates collapse.
 */
package com.beltetor.library.analytics.keys;

import java.util.HashSet;
import java.util.Set;

/**
 * 注册资源key
 */
public class KeyRegistry {
    private static Set<String> registry = new HashSet<>();

    public static final void register(Set<String> set) {
        registry.addAll(set);
    }

    public static final boolean isRegistered(String key) {
        return registry.contains(key);
    }
}
