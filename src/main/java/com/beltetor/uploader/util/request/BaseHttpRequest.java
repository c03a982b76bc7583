package com.beltetor.uploader.util.request;

/**
 * 网络请求基类
 */
public abstract class BaseHttpRequest {
    /**
     * Cancels the requests this object has running.
     */
    public abstract void cancel();
}
