package com.beltetor.library.util;

import de.greenrobot.event.EventBus;

/**
 * EventBus 的统一入口。注册前先检查，重复注册或注销未注册的对象都不会抛异常。
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 注册后立即收到已发送过的粘性事件。
     */
    public static void registerSticky(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().registerSticky(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 粘性注册的对象离开界面时调用：注销它，下次 registerSticky 时重新收到最新的粘性事件。
     */
    public static void clearSticky(Object subscriber) {
        unregister(subscriber);
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
