/*
 * Static shortcuts that forward register, unregister and post to the MessageBus returned by
 * getInstance, adding no checks of their own.
 */
package com.beltetor.chatview.utils;

import com.beltetor.imlibrary.bus.MessageBus;

public class MessageBusUtils {

    public static void register(Object object){
        MessageBus.getInstance().register(object);
    }

    public static void unregister(Object object){
        MessageBus.getInstance().unregister(object);
    }

    public static void post(Object object){
        MessageBus.getInstance().post(object);
    }

}
