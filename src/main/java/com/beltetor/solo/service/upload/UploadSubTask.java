/*
 * Holds the state of one file within an upload job: the fields the worker copies into a token
 * request, the token response that comes back, and progress counters. The worker writes status,
 * progress and byte counts here as the upload advances. Job-wide totals are not stored here; they
 * are fetched from the parent task, which sums the per-file byte counters.
 */
package com.beltetor.solo.service.upload;

import com.beltetor.finger_lib_upload.FileTokenResponse;

import java.io.Serializable;
import java.util.Map;

public class UploadSubTask implements Serializable {

    private Integer bizType;
    /**
     * Back-reference set by UploadParentTask.addSubUploadTask. The two total getters below
     * dereference it, so the sub-task must be added to a parent before they are called.
     */
    private UploadParentTask parentTask;
    private String localFilePath;
    /**
     * Filled after a successful token request. Its file path is the remote destination used for
     * the upload and is later copied into the opus by the parent.
     */
    private FileTokenResponse fileTokenResponse;
    private Integer status = 0;// 0:等待上传, 1:正在上传, 2:已上传
    /**
     * Whole percent from 0 to 100. The worker compares against it so it notifies only when the
     * value changes.
     */
    private int uploadedProgress;
    /**
     * Summed by the parent for job progress. It is reset to 0 on start and set to the full file
     * size on success.
     */
    private long uploadedByteSize;
    private long fileByteSize;
    private Integer fileType;
    private String fileHash;
    private String fileName;
    private String relateFileName;
    private int isCover;
    private Map<String, Object> extMap;
    /**
     * Key the parent uses to match this sub-task to an opus.
     */
    private long taskSeq;

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getTotalFileByteSize() {
        return parentTask.getTotalFileByteSize();
    }

    public int getTotalUploadedProgress() {
        return parentTask.getTotalUploadedProgress();
    }

    public Long getFileByteSize() {
        return fileByteSize;
    }

    /**
     * The value is unboxed into a primitive field, so a null argument throws NullPointerException.
     */
    public void setFileByteSize(Long fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    public int getUploadedProgress() {
        return uploadedProgress;
    }

    public void setUploadedProgress(int uploadedProgress) {
        this.uploadedProgress = uploadedProgress;
    }

    public long getUploadedByteSize() {
        return uploadedByteSize;
    }

    public void setUploadedByteSize(long uploadedByteSize) {
        this.uploadedByteSize = uploadedByteSize;
    }

    public FileTokenResponse getFileTokenResponse() {
        return fileTokenResponse;
    }

    public void setFileTokenResponse(FileTokenResponse fileTokenResponse) {
        this.fileTokenResponse = fileTokenResponse;
    }

    public UploadParentTask getParentTask() {
        return parentTask;
    }

    public void setParentTask(UploadParentTask parentTask) {
        this.parentTask = parentTask;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRelateFileName() {
        return relateFileName;
    }

    public void setRelateFileName(String relateFileName) {
        this.relateFileName = relateFileName;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }

    public long getTaskSeq() {
        return taskSeq;
    }

    public void setTaskSeq(long taskSeq) {
        this.taskSeq = taskSeq;
    }

}
