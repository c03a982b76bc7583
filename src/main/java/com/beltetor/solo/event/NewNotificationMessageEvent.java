/*
 * Carries the fields of a new notification message: its type, link type and id, plus the post,
 * other user, item and tag names it may refer to. Every field is a boxed type that stays null
 * until its setter is called, so a receiver can tell an unset id from zero. No constructor fills
 * any field, and nothing checks which fields are set for a given message type.
 */
package com.beltetor.solo.event;

public class NewNotificationMessageEvent {

    private Integer msgType;

    private Long postId;

    private Long otherUserId;

    private Integer linkType;

    private Long msgId;

    private String tagName;

    private String sysTagName;

    private Long itemId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public Long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getSysTagName() {
        return sysTagName;
    }

    public void setSysTagName(String sysTagName) {
        this.sysTagName = sysTagName;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
