package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The chat room (IM group) of a chapter.
 */
public class ChatRoomResponse implements Serializable {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
