package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 一条消息(系统、评论、私信等)：来去双方、内容、时间与未读状态。
 */
public class UserMessage implements Serializable {

    private Long id;
    private UserMessageType type;
    private UserMessageType userMessageType;
    private String content;
    private Date gmtCreate;
    private Date gmtModified;
    private String iconPath;
    private Long fromUserId;
    private String fromUserNick;
    private String fromUserIcon;
    private UserOutlineResponse fromUser;
    private Long toUserId;
    private String toUserNick;
    private String toUserIcon;
    private Integer unReadCount;
    private boolean unRead;
    private Map<String, Object> params;
    private PostCommentResponse commentResponse;
    @JSONField(serialize = false)
    private boolean needShowTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserMessageType getType() {
        return type;
    }

    public void setType(UserMessageType type) {
        this.type = type;
    }

    public UserMessageType getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(UserMessageType userMessageType) {
        this.userMessageType = userMessageType;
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

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNick() {
        return fromUserNick;
    }

    public void setFromUserNick(String fromUserNick) {
        this.fromUserNick = fromUserNick;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public UserOutlineResponse getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserOutlineResponse fromUser) {
        this.fromUser = fromUser;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNick() {
        return toUserNick;
    }

    public void setToUserNick(String toUserNick) {
        this.toUserNick = toUserNick;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public PostCommentResponse getCommentResponse() {
        return commentResponse;
    }

    public void setCommentResponse(PostCommentResponse commentResponse) {
        this.commentResponse = commentResponse;
    }

    public boolean isNeedShowTime() {
        return needShowTime;
    }

    public void setNeedShowTime(boolean needShowTime) {
        this.needShowTime = needShowTime;
    }
}
