package com.beltetor.solo.vip.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The level a user reached in a category, and the grading (test) that gave it.
 */
public class VipUserCategoryLevelResponse implements Serializable {

    private Long categoryId;
    private String categoryName;
    private Integer level;
    private String levelName;
    private String evaluation;
    private String gradingNo;
    private Date gmtCreate;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getGradingNo() {
        return gradingNo;
    }

    public void setGradingNo(String gradingNo) {
        this.gradingNo = gradingNo;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
