package com.beltetor.imlibrary.manager.profile;

/**
 * 修改自己资料的结果
 */
public interface ProfileCallback {
    void onSuccess();

    void onError(int code, String desc);
}
