package com.beltetor.imlibrary.manager.blacklist;

/**
 * 加入或移出黑名单的结果
 */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String desc);
}
