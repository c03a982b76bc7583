/*
 * Wraps a MessageBus behind one shared instance, forwarding register and unregister and posting
 * events to it. Results from presenters are posted as they are, while dispatchData first builds a
 * message from a type and flat key/value arguments through MessageFactory.
 */
package com.beltetor.imlibrary.base.dispatch;

import android.text.TextUtils;

import com.beltetor.imlibrary.base.message.MessageFactory;
import com.beltetor.imlibrary.base.action.Presenter;
import com.beltetor.imlibrary.bus.MessageBus;

/**
 * @class EventDispatcher
 * 封装事件分发
 */
public class EventDispatcher {

    private static EventDispatcher instance;

    private MessageBus bus;

    /**
     * The bus argument is used only on the first call; later calls return the existing instance
     * whatever bus they pass.
     */
    public static EventDispatcher getInstance(MessageBus bus) {
        if (instance == null) {
            instance = new EventDispatcher(bus);
        }
        return instance;
    }

    private EventDispatcher(MessageBus bus) {
        this.bus = bus;
    }

    /**
     * 注册事件
     *
     * @param obj 监听的对象
     */
    public void register(Object obj) {
        bus.register(obj);
    }

    /**
     * 注销事件
     *
     * @param obj 监听的对象
     */
    public void unregister(Object obj) {
        bus.unregister(obj);
    }

    /**
     * 分发结果对象
     *
     * @param result 结果对象
     */
    public void dispatch(Presenter.Result result) {
        postEvent(result);
    }

    /**
     * 当不需要做类型判断的时候，可以用本方法替代
     * MessageFactory/MessageBuilder
     *
     * @param type 消息类型
     * @param data k,v对数组
     */
    public void dispatchData(String type, Object... data) {
        if (TextUtils.isEmpty(type)) throw new IllegalArgumentException("Type must not be empty");
        if (data.length % 2 != 0) throw new IllegalArgumentException("Data must be a valid list of key,value pairs");

        MessageFactory.MessageBuilder builder = MessageFactory.create(type);
        // The loop advances i twice per pass: for ("k1", 1, "k2", 2) it pairs key data[0] with
        // value data[1], then data[2] with data[3]. A key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < data.length; i++) {
            String key = (String) data[i++];
            builder.put(key, data[i]);
        }

        postEvent(builder.build());
    }

    private void postEvent(Object obj) {
        bus.post(obj);
    }

}
