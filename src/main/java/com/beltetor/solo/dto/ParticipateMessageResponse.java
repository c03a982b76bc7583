package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ParticipateMessageResponse implements Serializable {

    private UserMessageType type;
    private String content;
    private Date gmtCreate;
    private Integer totalUserCount;
    private ArrayList<UserOutlineResponse> fromUserList;
    private Map<String, Object> params;

    public UserMessageType getType() {
        return type;
    }

    public void setType(UserMessageType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(Integer totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public ArrayList<UserOutlineResponse> getFromUserList() {
        return fromUserList;
    }

    public void setFromUserList(ArrayList<UserOutlineResponse> fromUserList) {
        this.fromUserList = fromUserList;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
