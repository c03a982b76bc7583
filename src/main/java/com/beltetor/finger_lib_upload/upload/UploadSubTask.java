/*
 * Describes one file to upload: its local path, metadata sent in the token request, the token
 * response that comes back, and progress counters that the uploader updates. Status codes follow
 * CommonUploader.UPLOAD_TASK_STATUS. The back-reference to the parent, set by addSubUploadTask,
 * lets a sub-task report overall totals.
 */
package com.beltetor.finger_lib_upload.upload;

import com.beltetor.finger_lib_upload.FileTokenResponse;

import java.io.Serializable;
import java.util.Map;

public class UploadSubTask implements Serializable{
    private Integer bizType;
    private Integer status = 0;//-1：上传错误，0：未执行，1：上传中，2：上传成功
    private UploadParentTask parentTask;

    /**
     * Whole percent from 0 to 100 for this file alone.
     */
    private int uploadedProgress;
    /**
     * uploadedByteSize is set to fileByteSize when the sub-task succeeds, so the parent's sums
     * agree at completion.
     */
    private long fileByteSize, uploadedByteSize;
    private String localFilePath;
    private Integer fileType;
    private String fileName;
    private String fileHash;
    private String relateFileName;
    private Map<String, Object> extMap;
    /**
     * Copied as is into the token request.
     */
    private int isCover;
    /**
     * Filled in once the token request succeeds; it holds the server file path and the token used
     * for the transfer.
     */
    private FileTokenResponse fileTokenResponse;
    /**
     * Matched against an opus's sequence number by UploadParentTask.resolveSubTask.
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

    /**
     * Delegates to the parent, so it throws NullPointerException if no parent has been set.
     */
    public long getTotalFileByteSize() {
        return parentTask.getTotalFileByteSize();
    }

    public int getTotalUploadedProgress() {
        return parentTask.getTotalUploadedProgress();
    }

    /**
     * The primitive field is boxed on return, so this never returns null.
     */
    public Long getFileByteSize() {
        return fileByteSize;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the primitive field.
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
