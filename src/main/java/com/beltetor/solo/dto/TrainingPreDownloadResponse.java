package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Locale;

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

    /**
     * Megabytes still to download when downloadedBytes are already there, with one decimal, e.g.
     * "12.5" for 13107200 bytes left.
     */
    @JSONField(serialize = false)
    public String getSizeStr(long downloadedBytes) {
        long left = (fileSize == null ? 0 : fileSize) - downloadedBytes;
        if (left < 0) {
            left = 0;
        }
        return String.format(Locale.getDefault(), "%.1f", left / 1024.0 / 1024.0);
    }
}
