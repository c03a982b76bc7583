package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一类消息的计数：最新一条与未读总数。
 */
public class MessageCounter implements Serializable {

    private UserMessage firstMessage;
    private Long totalCount;

    public UserMessage getFirstMessage() {
        return firstMessage;
    }

    public void setFirstMessage(UserMessage firstMessage) {
        this.firstMessage = firstMessage;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
