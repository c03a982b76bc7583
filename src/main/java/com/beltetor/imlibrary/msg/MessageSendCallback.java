package com.beltetor.imlibrary.msg;

/**
 * 发送结果，带上发送的那条消息
 */
public interface MessageSendCallback {
    void onSuccess(IMMessage message);

    void onError(IMMessage message, int code, String desc);
}
