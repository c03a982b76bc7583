package com.beltetor.solo.bind_phone.data.dto;

/**
 * 绑定手机引导的提交：operateType 1 绑定（手机号 + 验证码），0 不绑定（填写原因）
 */
public class GuideBoundPhoneSubmitRequest {

    private String mobilePhone;

    private String code;

    private String reason;

    private Integer operateType;

    public GuideBoundPhoneSubmitRequest() {
    }

    public GuideBoundPhoneSubmitRequest(String mobilePhone, String code, String reason, Integer operateType) {
        this.mobilePhone = mobilePhone;
        this.code = code;
        this.reason = reason;
        this.operateType = operateType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }
}
