package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Answer to a pre-download request: where the chapter's package is, its size and unique id, and the user's state in the chapter.
 */
public class TrainingPreDownloadResponse implements Serializable {

    private Long id;
    private Long categoryId;
    private String downloadUrl;
    private Long fileSize;
    private String fileUniqueId;
    private boolean fileUpdate;
    private Integer participateStatus;
    private ChatRoomResponse chatRoomResponse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public boolean isFileUpdate() {
        return fileUpdate;
    }

    public void setFileUpdate(boolean fileUpdate) {
        this.fileUpdate = fileUpdate;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    public ChatRoomResponse getChatRoomResponse() {
        return chatRoomResponse;
    }

    public void setChatRoomResponse(ChatRoomResponse chatRoomResponse) {
        this.chatRoomResponse = chatRoomResponse;
    }
}
