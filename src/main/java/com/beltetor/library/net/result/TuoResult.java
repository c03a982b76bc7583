package com.beltetor.library.net.result;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 服务器统一返回的信封：
 * {"status":0,"msg":"","res":{...},"extendInfo":{...},"time":1600000000000}
 * status 为 0 表示业务成功，其它值是业务错误码，msg 是给用户看的错误说明；res 是业务数据；
 * extendInfo 带附加信息（例如 pointAmount 获得的学习点数）；time 是服务器时间（毫秒）。
 */
public class TuoResult<T> implements Serializable {

    public static final int STATUS_SUCCESS = 0;

    private int status = STATUS_SUCCESS;
    private String msg;
    private T res;
    private HashMap<String, Object> extendInfo;
    private Long time;
    private String error;

    public TuoResult() {
    }

    public TuoResult(T res) {
        this.res = res;
    }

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

    public HashMap<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(HashMap<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    @JSONField(serialize = false)
    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * extendInfo 里的 pointAmount（本次获得的学习点数），没有时为 0。
     */
    @JSONField(serialize = false)
    public Long getPointAmount() {
        if (extendInfo == null || extendInfo.get("pointAmount") == null) {
            return 0L;
        }
        try {
            return Long.parseLong(String.valueOf(extendInfo.get("pointAmount")));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public String toString() {
        return "TuoResult{status=" + status + ", msg='" + msg + "', res=" + res
                + ", extendInfo=" + extendInfo + ", time=" + time + "}";
    }

    /**
     * 客户端记下的错误说明（如登录失败时的提示）
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
