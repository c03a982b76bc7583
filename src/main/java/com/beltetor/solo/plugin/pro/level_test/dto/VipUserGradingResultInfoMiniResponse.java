/*
 * Adds five Integer values to the inherited category level data: full-level and vip flags, a
 * custom course flag, remaining test count and the count of graded categories.
 */
package com.beltetor.solo.plugin.pro.level_test.dto;

import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

public class VipUserGradingResultInfoMiniResponse extends VipUserCategoryLevelResponse {
    /**
     * Each value is a boxed Integer that stays null until set; unboxing a null one throws
     * NullPointerException, so check it first.
     */
    private Integer achieveFullLevel;//是否达到最高等级

    private Integer isVip;//是否为Vip

    private Integer hasCustomCourse;//是否有定制课程

    /**
     * No range is kept here; a negative or null count is stored as given.
     */
    private Integer canTestTimes;//可以测试的次数

    private Integer categoryLevelCount;//测评过等级的分类数量

    public Integer getAchieveFullLevel() {
        return achieveFullLevel;
    }

    public void setAchieveFullLevel(Integer achieveFullLevel) {
        this.achieveFullLevel = achieveFullLevel;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public Integer getHasCustomCourse() {
        return hasCustomCourse;
    }

    public void setHasCustomCourse(Integer hasCustomCourse) {
        this.hasCustomCourse = hasCustomCourse;
    }

    public Integer getCanTestTimes() {
        return canTestTimes;
    }

    public void setCanTestTimes(Integer canTestTimes) {
        this.canTestTimes = canTestTimes;
    }

    public Integer getCategoryLevelCount() {
        return categoryLevelCount;
    }

    public void setCategoryLevelCount(Integer categoryLevelCount) {
        this.categoryLevelCount = categoryLevelCount;
    }
}
