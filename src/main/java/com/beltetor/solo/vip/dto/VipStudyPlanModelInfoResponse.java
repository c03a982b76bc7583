package com.beltetor.solo.vip.dto;

import java.io.Serializable;

/**
 * Texts of a study plan model: daily duration and weekly report times.
 */
public class VipStudyPlanModelInfoResponse implements Serializable {

    private String studyDurationDes;
    private String reportTimesDes;

    public String getStudyDurationDes() {
        return studyDurationDes;
    }

    public void setStudyDurationDes(String studyDurationDes) {
        this.studyDurationDes = studyDurationDes;
    }

    public String getReportTimesDes() {
        return reportTimesDes;
    }

    public void setReportTimesDes(String reportTimesDes) {
        this.reportTimesDes = reportTimesDes;
    }
}
