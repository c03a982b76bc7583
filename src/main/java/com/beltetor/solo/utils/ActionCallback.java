package com.beltetor.solo.utils;

/**
 * 异步操作完成后回传结果。
 */
public interface ActionCallback<T> {
    void onCallback(T data);

    /**
     * 操作失败（没有结果）时回调；不关心失败的调用方可不实现。
     */
    default void onFailure() {
    }
}
