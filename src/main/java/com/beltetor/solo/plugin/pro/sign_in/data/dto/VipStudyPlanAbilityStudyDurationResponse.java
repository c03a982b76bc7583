/*
 * Serializable pair of an ability label and its study duration, used as one entry in the
 * per-ability list of the clock-in data. Both fields are boxed types and may be null.
 */
package com.beltetor.solo.plugin.pro.sign_in.data.dto;

import java.io.Serializable;

public class VipStudyPlanAbilityStudyDurationResponse implements Serializable {
    private String ability;
    private Long studyDuration;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }
}
