/*
 * Holds the data for uploading one piece of homework content: the user id, the content's cover and
 * path, an integer content type, a string map of extra info, and the id of the user homework
 * course content entry it belongs to. All fields are filled by one constructor and have plain
 * getters and setters with no checks, so any of them may be null.
 */
package com.beltetor.purchase.homework.qo;

import java.io.Serializable;
import java.util.Map;

/**
 * 作业内容上传qo
 */
public class PurchaseHomeUploadQO implements Serializable {

    private Long userId;

    private String contentCover;

    private String contentPath;

    private Integer contentType;

    private Map<String, String> extendInfo;

    private Long userHomeworkCourseContentId;

    /**
     * Argument order differs from field order: cover, path, type, extra info, content entry id,
     * then user id last; the two Long ids swapped would still compile.
     */
    public PurchaseHomeUploadQO(String contentCover, String contentPath, Integer contentType, Map<String, String> extendInfo, Long userHomeworkCourseContentId, Long userId) {
        this.contentCover = contentCover;
        this.contentPath = contentPath;
        this.contentType = contentType;
        this.extendInfo = extendInfo;
        this.userHomeworkCourseContentId = userHomeworkCourseContentId;
        this.userId = userId;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getUserHomeworkCourseContentId() {
        return userHomeworkCourseContentId;
    }

    public void setUserHomeworkCourseContentId(Long userHomeworkCourseContentId) {
        this.userHomeworkCourseContentId = userHomeworkCourseContentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
