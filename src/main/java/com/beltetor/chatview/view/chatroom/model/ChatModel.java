/*
 * Base type for the chat IM models, which must each implement release.
 */
package com.beltetor.chatview.view.chatroom.model;

public abstract class ChatModel {
    public static final String DEFAULT_TAG = "a";

    /**
     * IM Model的释放，实现各自的接口取消监听等操作
     */
    public abstract void release();
}
