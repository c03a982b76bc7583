package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 举报直播聊天室里的一条发言
 */
public class ChatRoomReport implements Serializable {

    private Long reportUserId;

    private String reportUserNick;

    private Long beReportedUserId;

    private String beReportedUserNick;

    private String beReportedContent;

    private String category;

    private String desc;

    public Long getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(Long reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportUserNick() {
        return reportUserNick;
    }

    public void setReportUserNick(String reportUserNick) {
        this.reportUserNick = reportUserNick;
    }

    public Long getBeReportedUserId() {
        return beReportedUserId;
    }

    public void setBeReportedUserId(Long beReportedUserId) {
        this.beReportedUserId = beReportedUserId;
    }

    public String getBeReportedUserNick() {
        return beReportedUserNick;
    }

    public void setBeReportedUserNick(String beReportedUserNick) {
        this.beReportedUserNick = beReportedUserNick;
    }

    public String getBeReportedContent() {
        return beReportedContent;
    }

    public void setBeReportedContent(String beReportedContent) {
        this.beReportedContent = beReportedContent;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
