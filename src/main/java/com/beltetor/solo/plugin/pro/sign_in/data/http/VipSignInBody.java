package com.beltetor.solo.plugin.pro.sign_in.data.http;

import java.io.Serializable;

/**
 * Body of the clock-in request: the plan the user clocks in for.
 */
public class VipSignInBody implements Serializable {

    private Long planId;

    public VipSignInBody() {
    }

    public VipSignInBody(long planId) {
        this.planId = planId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }
}
