/*
 * Adds three image upload slots to the personal real-info fields inherited from
 * BasePersonalRealInfo, for the apply-to-be-teacher form: the ID card front, the ID card back, and
 * a handheld ID photo. Each slot is a SimpleOpus and stays null until its setter is called.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.solo.live.models.http.BasePersonalRealInfo;

/**
 * Describe : 申请成为老师的基本内容
 */

public class BaseApplyIdentifyModel extends BasePersonalRealInfo {
    private SimpleOpus frontOpus;// 身份证正面
    private SimpleOpus backOpus;// 身份证背面
    private SimpleOpus peopleOpus;// 手持身份证（免冠照）

    public SimpleOpus getFrontOpus() {
        return frontOpus;
    }

    public void setFrontOpus(SimpleOpus frontOpus) {
        this.frontOpus = frontOpus;
    }

    public SimpleOpus getBackOpus() {
        return backOpus;
    }

    public void setBackOpus(SimpleOpus backOpus) {
        this.backOpus = backOpus;
    }

    public SimpleOpus getPeopleOpus() {
        return peopleOpus;
    }

    public void setPeopleOpus(SimpleOpus peopleOpus) {
        this.peopleOpus = peopleOpus;
    }
}
