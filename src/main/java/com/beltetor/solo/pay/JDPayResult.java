package com.beltetor.solo.pay;

/**
 * 京东支付结果（SDK 以 JSON 文本返回）：payStatus 为 JDP_PAY_SUCCESS、JDP_PAY_CANCEL 或 JDP_PAY_FAIL
 */
public class JDPayResult {
    private String payStatus;
    private String errorCode;
    private String extraMsg;

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }
}
