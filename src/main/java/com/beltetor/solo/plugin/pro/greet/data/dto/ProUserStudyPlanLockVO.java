/*
 * Holds the lock state of one study plan from the lock endpoint. The presenter passes it unchanged
 * to the view, both to refresh the lock display and to open chapters.
 */
package com.beltetor.solo.plugin.pro.greet.data.dto;

import java.io.Serializable;

/**
 * Serializable, so the whole object can go through standard Java serialization.
 */
public class ProUserStudyPlanLockVO implements Serializable{
    private Long planId; //计划Id

    /**
     * This is a boxed Integer and can be null. Check it for null before comparing it with 1, or
     * unboxing throws.
     */
    private Integer isLocked; //当前计划是否锁定 1：是

    private String groupQrCode; //支持群二维码

    private String groupQrCodeIcon; //支持群二维码图标

    private String customerServiceID; //客服ID

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Integer getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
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

    public String getCustomerServiceID() {
        return customerServiceID;
    }

    public void setCustomerServiceID(String customerServiceID) {
        this.customerServiceID = customerServiceID;
    }
}
