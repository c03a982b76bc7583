/*
 * Holds a download url string and a version string for the grading question data; neither is
 * checked.
 */
package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

public class VipGradingQuestionCheckResponse implements Serializable {

    /**
     * The field and its accessors keep the underscore name, so the bean property is named
     * vip_grading_question_download_url.
     */
    private String vip_grading_question_download_url;
    private String version;

    public String getVip_grading_question_download_url() {
        return vip_grading_question_download_url;
    }

    public void setVip_grading_question_download_url(String vip_grading_question_download_url) {
        this.vip_grading_question_download_url = vip_grading_question_download_url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
