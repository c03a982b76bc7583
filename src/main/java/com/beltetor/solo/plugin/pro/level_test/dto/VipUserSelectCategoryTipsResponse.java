/*
 * Holds the tips shown when a user selects a category: user and category ids, remaining test
 * count, a time description, a vip flag and a test audio string.
 */
package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

public class VipUserSelectCategoryTipsResponse implements Serializable{
    /**
     * These two constants are the values the isVip field is compared against; nothing here forces
     * isVip to be one of them.
     */
    public static final int NOT_VIP = 0;
    public static final int IS_VIP = 1;

    private Long userId;

    private Long categoryId;

    private Integer canTestTimes;

    private String restNeedTimeDes;

    private Integer isVip;//是否为Vip，见 IS_VIP / NOT_VIP

    private String testAudio;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCanTestTimes() {
        return canTestTimes;
    }

    public void setCanTestTimes(Integer canTestTimes) {
        this.canTestTimes = canTestTimes;
    }

    public String getRestNeedTimeDes() {
        return restNeedTimeDes;
    }

    public void setRestNeedTimeDes(String restNeedTimeDes) {
        this.restNeedTimeDes = restNeedTimeDes;
    }

    /**
     * May return null; comparing with IS_VIP by unboxing would throw on null, so check for null
     * first.
     */
    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getTestAudio() {
        return testAudio;
    }

    public void setTestAudio(String testAudio) {
        this.testAudio = testAudio;
    }
}
