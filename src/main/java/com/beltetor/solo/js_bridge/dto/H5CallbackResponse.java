package com.beltetor.solo.js_bridge.dto;

import java.io.Serializable;

/**
 * The answer handed back to a page's JavaScript callback: status (0 success, 1 failure), msg and
 * the result object res.
 */
public class H5CallbackResponse implements Serializable {

    private int status = 0;
    private String msg;
    private Object res;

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

    public Object getRes() {
        return res;
    }

    public void setRes(Object res) {
        this.res = res;
    }
}
