/*
 * Serializable value object for one review item in a homework detail: its content, a cover, a
 * path, a numeric type code, a map of extra string properties and a sequence number.
 */
package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.Map;

public class HomeworkInfoReviewContent implements Serializable {

    private String content;

    private String contentCover;

    private String contentPath;

    /**
     * A primitive, so it reads 0 when never set.
     */
    private int contentType;

    /**
     * Null until set; keys and values are both strings.
     */
    private Map<String, String> extendInfo;

    /**
     * A primitive, so it reads 0 when never set.
     */
    private int sequence;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
