package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

public class TeacherPurseOrderDetailResponse extends TeacherPurseOrderResponse {
    private String bizName;

    /**
     * tradeChannelArray 下标
     */
    private Integer tradeChannel;

    /**
     * 变动后余额
     */
    private Money amountAfter;

    private String note;

    private String link;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public Integer getTradeChannel() {
        return tradeChannel;
    }

    public void setTradeChannel(Integer tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public Money getAmountAfter() {
        return amountAfter;
    }

    public void setAmountAfter(Money amountAfter) {
        this.amountAfter = amountAfter;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
