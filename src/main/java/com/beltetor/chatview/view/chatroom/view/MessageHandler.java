package com.beltetor.chatview.view.chatroom.view;

import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

/**
 * 消息处理的接口
 */
public interface MessageHandler {
    /**
     * 拦截处理IM 消息
     */
    BaseMessage intercept(BaseMessage msg);

    /**
     * 新增消息
     */
    void addMessage(BaseMessage msg, boolean atTop);
}
