package com.beltetor.imlibrary.manager.login;

/**
 * IM 登录结果
 */
public interface OperationCallback {
    void onSuccess();

    void onError(int code, String desc);
}
