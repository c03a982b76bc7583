/*
 * In-memory singleton holding values under string keys; the only key used is CHAT_ID_KEY, and
 * getChatId returns 0 until setChatId has run.
 */
package com.beltetor.storage;

import java.util.HashMap;
import java.util.Map;

public class ImStorage {
    public final static String STORAGE_NAME = "IM_STORAGE";

    public final static String CHAT_ID_KEY = "CHAT_ID";
    private static ImStorage instance;

    private Map<String, Object> values = new HashMap<>();

    /**
     * The method-level lock already serializes callers, so the first call creates the instance and
     * every later call returns that same one.
     */
    public static synchronized ImStorage getInstance() {
        synchronized (ImStorage.class) {
            if (instance == null) {
                synchronized (ImStorage.class) {
                    instance = new ImStorage();
                }
            }
        }
        return instance;
    }

    private ImStorage() {
    }

    public void setChatId(long chatId) {
        values.put(CHAT_ID_KEY, chatId);
    }

    public long getChatId() {
        if (values.containsKey(CHAT_ID_KEY)) {
            // setChatId stored the value boxed as a Long, so this cast unboxes it back to a long.
            return (long) values.get(CHAT_ID_KEY);
        }
        return 0;
    }
}
