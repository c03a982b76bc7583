package com.beltetor.uploader.util.network.http;

/**
 * 服务端返回的统一结构：status 为 0 表示成功，res 为数据
 */
public class HttpResult<T> {
    private int status;
    private String msg;
    private T res;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }
}
