package com.beltetor.imlibrary.manager.logout;

/**
 * IM 注销结果
 */
public interface ActionCallback {
    void onSuccess();

    void onError(int code, String desc);
}
