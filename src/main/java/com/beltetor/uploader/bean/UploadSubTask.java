/*
 * Describes one local file to upload. The constructor derives the file's MD5 hash, byte size and
 * name from the path, and upload code later records uploaded bytes and token details on it. Total
 * size and progress are read through the parent task, so the sub-task must first be added to an
 * UploadParentTask.
 */
package com.beltetor.uploader.bean;

import com.beltetor.uploader.util.FileUtils;

import java.io.Serializable;

public class UploadSubTask implements Serializable {

    private String localFilePath;

    private Integer fileType;

    private String fileHash;

    private String fileName;

    private long fileByteSize;

    private String remoteFilePath;

    // 父任务
    private UploadParentTask parentTask;

    /**
     * Kept apart from uploadedByteSize. The parent's percentage is computed only from
     * uploadedByteSize, so setting this field alone does not change that percentage.
     */
    private int uploadedProgress;

    /**
     * UploadParentTask.getTotalUploadedProgress sums this across sibling sub-tasks and divides by
     * their summed fileByteSize. Values above fileByteSize push that percentage past 100.
     */
    private long uploadedByteSize;

    private UploadTokenResponse uploadTokenResponse;

    private String relateFileName;

    private int isCover;

    // 任意对象，由调用方附加
    private Object tag;

    /**
     * Reads the whole file to hash it, so construction costs I/O in proportion to file size. An
     * unreadable file leaves fileHash null, and a missing file gives a size of 0.
     */
    public UploadSubTask(String localFilePath) {
        this.localFilePath = localFilePath;
        this.fileHash = FileUtils.getFileMd5(localFilePath);
        this.fileByteSize = FileUtils.getFileSize(localFilePath);
        this.fileName = FileUtils.getFileName(localFilePath);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Delegates to the parent, so it throws NullPointerException until parentTask has been set.
     */
    public long getTotalFileByteSize() {
        return parentTask.getTotalFileByteSize();
    }

    public int getTotalUploadedProgress() {
        return parentTask.getTotalUploadedProgress();
    }

    /**
     * Returns the primitive field boxed. setFileByteSize unboxes its argument, so passing null to
     * it throws NullPointerException.
     */
    public Long getFileByteSize() {
        return fileByteSize;
    }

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

    public UploadTokenResponse getUploadTokenResponse() {
        return uploadTokenResponse;
    }

    public void setUploadTokenResponse(UploadTokenResponse uploadTokenResponse) {
        this.uploadTokenResponse = uploadTokenResponse;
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

    public String getRemoteFilePath() {
        return remoteFilePath;
    }

    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }
}
