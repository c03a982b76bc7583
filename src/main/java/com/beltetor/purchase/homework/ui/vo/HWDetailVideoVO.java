package com.beltetor.purchase.homework.ui.vo;

import com.beltetor.purchase.homework.bo.HomeworkInfoReviewContent;

import java.util.Map;

/**
 * 视频类型的点评
 */
public class HWDetailVideoVO {
    private String content;
    private String contentCover;
    private String contentPath;
    private Map<String, String> extendInfo;

    public HWDetailVideoVO(HomeworkInfoReviewContent reviewContent) {
        this.content = reviewContent.getContent();
        this.contentCover = reviewContent.getContentCover();
        this.contentPath = reviewContent.getContentPath();
        this.extendInfo = reviewContent.getExtendInfo();
    }

    public String getContent() {
        return content;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentPath() {
        return contentPath;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
