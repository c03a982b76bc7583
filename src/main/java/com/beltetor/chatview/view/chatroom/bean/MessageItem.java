/*
 * Pairs a message with the item view binder that renders it and with the message's runtime class;
 * the no-argument constructor yields an invalid item whose other fields are null.
 */
package com.beltetor.chatview.view.chatroom.bean;

import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;

public class MessageItem {

    private boolean valid;
    private BaseMessage message;
    private Class<?> messageClass;
    private ItemViewBinder binder;

    public MessageItem() {
        this.valid = false;
    }

    /**
     * msg must be non-null because getClass is called on it; the stored class is the runtime one,
     * e.g. TextMessage even when the message is passed as a BaseMessage.
     */
    public MessageItem(BaseMessage msg, ItemViewBinder binder) {
        this.valid = true;
        this.message = msg;
        this.messageClass = msg.getClass();
        this.binder = binder;
    }

    public boolean isValid() {
        return valid;
    }

    public BaseMessage getMessage() {
        return message;
    }

    public Class<?> getMessageClass() {
        return messageClass;
    }

    public ItemViewBinder getBinder() {
        return binder;
    }
}
