package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserThirdRelationResponse implements Serializable {

    private String relationAccountNo;
    private String remark;
    private String inviteText;
    private Integer relation;
    private UserOutlineResponse userOutlineResponse;

    public String getRelationAccountNo() {
        return relationAccountNo;
    }

    public void setRelationAccountNo(String relationAccountNo) {
        this.relationAccountNo = relationAccountNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInviteText() {
        return inviteText;
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }
}
