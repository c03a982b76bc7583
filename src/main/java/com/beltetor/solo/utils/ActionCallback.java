package com.beltetor.solo.utils;

/**
 * 异步操作完成后回传结果。
 */
public interface ActionCallback<T> {
    void onCallback(T data);
}
