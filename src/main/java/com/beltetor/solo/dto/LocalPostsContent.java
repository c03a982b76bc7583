package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;

/**
 * 本地帖子的一段内容；除服务端字段外，还记着本地文件、封面与上传状态。
 */
public class LocalPostsContent extends PostsContentResponse implements Serializable {

    private String localCoverPath;
    private String localSelectFilePath;
    private String localUniqueContentFileName;
    private Long localUniquePostContentId;
    private Integer resId;
    private boolean isContainCover;
    private boolean isCoverNeedUpload;
    private boolean isCoverImageFromProjectRes;
    private boolean isLiveRecording;
    private boolean isNeedUpload;
    private CourseItemInfoResponse courseItemInfoResponse;

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public String getLocalSelectFilePath() {
        return localSelectFilePath;
    }

    public void setLocalSelectFilePath(String localSelectFilePath) {
        this.localSelectFilePath = localSelectFilePath;
    }

    public String getLocalUniqueContentFileName() {
        return localUniqueContentFileName;
    }

    public void setLocalUniqueContentFileName(String localUniqueContentFileName) {
        this.localUniqueContentFileName = localUniqueContentFileName;
    }

    public Long getLocalUniquePostContentId() {
        return localUniquePostContentId;
    }

    public void setLocalUniquePostContentId(Long localUniquePostContentId) {
        this.localUniquePostContentId = localUniquePostContentId;
    }

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public boolean getIsContainCover() {
        return isContainCover;
    }

    public void setIsContainCover(boolean isContainCover) {
        this.isContainCover = isContainCover;
    }

    public boolean getIsCoverNeedUpload() {
        return isCoverNeedUpload;
    }

    public void setIsCoverNeedUpload(boolean isCoverNeedUpload) {
        this.isCoverNeedUpload = isCoverNeedUpload;
    }

    public boolean getIsCoverImageFromProjectRes() {
        return isCoverImageFromProjectRes;
    }

    public void setIsCoverImageFromProjectRes(boolean isCoverImageFromProjectRes) {
        this.isCoverImageFromProjectRes = isCoverImageFromProjectRes;
    }

    public boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    public boolean getIsNeedUpload() {
        return isNeedUpload;
    }

    public void setIsNeedUpload(boolean isNeedUpload) {
        this.isNeedUpload = isNeedUpload;
    }

    public CourseItemInfoResponse getCourseItemInfoResponse() {
        return courseItemInfoResponse;
    }

    public void setCourseItemInfoResponse(CourseItemInfoResponse courseItemInfoResponse) {
        this.courseItemInfoResponse = courseItemInfoResponse;
    }
}
