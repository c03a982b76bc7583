/*
 * Serializable data holder for the course group page reply that VipPayApi.getHeadMaster parses
 * into. It carries display strings, a nested GoodsBuyRecordResponse, a plan id and two flags, each
 * read and written through plain getters and setters that do no checking.
 */
package com.beltetor.solo.plugin.pro.pay.dto;

import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;

import java.io.Serializable;

/**
 * Java serialization of this object also writes the nested GoodsBuyRecordResponse, so that class
 * must be Serializable as well or writing fails with NotSerializableException.
 */
public class VipHeadMasterResponse implements Serializable {

    private String addGroupButtonTitle;
    private String backgroundIcon;
    private String backAlertHeadIcon;
    private String customerServiceId;
    private String title;
    private String groupQrCode;
    private String groupQrCodeIcon;
    private GoodsBuyRecordResponse goodsBuyRecordResponse;
    /**
     * Boxed types here and below let an absent value stay null instead of defaulting to 0 or
     * false, so callers that unbox planId, isMultiPurchase or isTrialCourse must check for null
     * first.
     */
    private Long planId;

    /**
     * Bean-style tools derive the property name from the accessors getqRCode and setqRCode, so
     * renaming the field or either accessor can change how this value is read or written.
     */
    private String qRCode;
    private String icon;
    private String nick;

    private Integer isMultiPurchase;
    private Boolean isTrialCourse;

    public String getAddGroupButtonTitle() {
        return addGroupButtonTitle;
    }

    public void setAddGroupButtonTitle(String addGroupButtonTitle) {
        this.addGroupButtonTitle = addGroupButtonTitle;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public String getBackAlertHeadIcon() {
        return backAlertHeadIcon;
    }

    public void setBackAlertHeadIcon(String backAlertHeadIcon) {
        this.backAlertHeadIcon = backAlertHeadIcon;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupQrCode() {
        return groupQrCode;
    }

    public void setGroupQrCode(String groupQrCode) {
        this.groupQrCode = groupQrCode;
    }

    public String getGroupQrCodeIcon() {
        return groupQrCodeIcon;
    }

    public void setGroupQrCodeIcon(String groupQrCodeIcon) {
        this.groupQrCodeIcon = groupQrCodeIcon;
    }

    public GoodsBuyRecordResponse getGoodsBuyRecordResponse() {
        return goodsBuyRecordResponse;
    }

    public void setGoodsBuyRecordResponse(GoodsBuyRecordResponse goodsBuyRecordResponse) {
        this.goodsBuyRecordResponse = goodsBuyRecordResponse;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getqRCode() {
        return qRCode;
    }

    public void setqRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getIsMultiPurchase() {
        return isMultiPurchase;
    }

    public void setIsMultiPurchase(Integer isMultiPurchase) {
        this.isMultiPurchase = isMultiPurchase;
    }

    /**
     * These accessors drop the "is" prefix of the field, so tools that name properties after
     * accessors see a property called trialCourse, not isTrialCourse.
     */
    public Boolean getTrialCourse() {
        return isTrialCourse;
    }

    public void setTrialCourse(Boolean trialCourse) {
        isTrialCourse = trialCourse;
    }
}
