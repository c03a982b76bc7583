package com.beltetor.imlibrary.base.message;

import com.beltetor.imlibrary.base.action.Action;

import java.util.HashMap;

/**
 * @class MessageFactory
 * 构建 Action：MessageFactory.create(type).put(k, v)...build()
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static MessageBuilder create(String type) {
        return new MessageBuilder(type);
    }

    public static class MessageBuilder {
        private final String type;
        private final HashMap<String, Object> data = new HashMap<>();

        MessageBuilder(String type) {
            this.type = type;
        }

        public MessageBuilder put(String key, Object value) {
            data.put(key, value);
            return this;
        }

        public Action build() {
            return new Action(type, data);
        }
    }
}
