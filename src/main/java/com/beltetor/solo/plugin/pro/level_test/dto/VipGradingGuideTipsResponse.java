/*
 * Holds an icon string and a content string for a grading guide tip, with plain getters and
 * setters and no checks.
 */
package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

public class VipGradingGuideTipsResponse implements Serializable {

    private String guideIcon;

    private String guideContent;

    public String getGuideIcon() {
        return guideIcon;
    }

    public void setGuideIcon(String guideIcon) {
        this.guideIcon = guideIcon;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }
}
