/*
 * Carries what a client needs when an audition ends: a display text and a flag for whether the
 * audition is shown, each read and written through plain accessors with no checks.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 试听结束
 *
 */
public class AuditionEndResponse implements Serializable{

    /**
     * 结束试听显示的文字信息
     */
    private String auditionDesc;

    /**
     * 是否显示试听
     */
    private Boolean showAudition;

    public String getAuditionDesc() {
        return auditionDesc;
    }

    public void setAuditionDesc(String auditionDesc) {
        this.auditionDesc = auditionDesc;
    }

    /**
     * Boxed Boolean, so this returns null rather than false until the setter runs.
     */
    public Boolean getShowAudition() {
        return showAudition;
    }

    public void setShowAudition(Boolean showAudition) {
        this.showAudition = showAudition;
    }
}
