package com.beltetor.imlibrary.msg;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 历史消息，新的在前
 */
public interface MessageLoadCallback {
    void onLoaded(List<TIMMessage> list);

    void onError(int code, String desc);
}
