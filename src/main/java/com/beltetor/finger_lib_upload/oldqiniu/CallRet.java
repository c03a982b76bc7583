package com.beltetor.finger_lib_upload.oldqiniu;

/**
 * 上传请求的结果：HTTP 状态码、响应内容或异常
 */
public class CallRet {
    protected final int statusCode;
    protected final String response;
    protected final Exception exception;

    public CallRet(int statusCode, String response) {
        this(statusCode, response, null);
    }

    public CallRet(int statusCode, Exception exception) {
        this(statusCode, null, exception);
    }

    private CallRet(int statusCode, String response, Exception exception) {
        this.statusCode = statusCode;
        this.response = response;
        this.exception = exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }

    public Exception getException() {
        return exception;
    }

    public boolean ok() {
        return statusCode / 100 == 2 && exception == null;
    }

    @Override
    public String toString() {
        return "CallRet{statusCode=" + statusCode + ", response=" + response
                + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
