/*
 * Bean for one page of chat messages of a live, tied to a live and course id, with start, end and
 * current cursors, an interval time and a loaded-all flag. Not Serializable, unlike most siblings;
 * every field starts null and is set and read back unchanged.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class LiveChatSeparationResponse {

    private Long liveId;
    private Long courseId;
    private List<LiveChatMsgResponse> separationLiveChatMsgResponses;
    /**
     * The three cursors are independent Longs; nothing here orders them or checks that
     * currentCursor lies between startCursor and endCursor.
     */
    private Long startCursor;
    private Long endCursor;
    private Long currentCursor;
    /**
     * No unit is given for this value in the class; it is passed through as stored.
     */
    private Long intervalTime;
    /**
     * Integer flag with no default, so it reads null until set.
     */
    private Integer msgIsEnd;//是否加载完毕

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getCurrentCursor() {
        return currentCursor;
    }

    public void setCurrentCursor(Long currentCursor) {
        this.currentCursor = currentCursor;
    }

    public Long getEndCursor() {
        return endCursor;
    }

    public void setEndCursor(Long endCursor) {
        this.endCursor = endCursor;
    }

    public Long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getMsgIsEnd() {
        return msgIsEnd;
    }

    public void setMsgIsEnd(Integer msgIsEnd) {
        this.msgIsEnd = msgIsEnd;
    }

    public List<LiveChatMsgResponse> getSeparationLiveChatMsgResponses() {
        return separationLiveChatMsgResponses;
    }

    public void setSeparationLiveChatMsgResponses(List<LiveChatMsgResponse> separationLiveChatMsgResponses) {
        this.separationLiveChatMsgResponses = separationLiveChatMsgResponses;
    }

    public Long getStartCursor() {
        return startCursor;
    }

    public void setStartCursor(Long startCursor) {
        this.startCursor = startCursor;
    }
}
