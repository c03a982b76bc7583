/*
 * Carries the inputs of a grading question query: category id, ability dimension, question level
 * and earlier question ids. Every field is a nullable wrapper or list.
 */
package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;

public class VipGradingQuestionH5Query implements Serializable {

    private Long categoryId;

    private String abilityDimension;

    private Integer questionLevel;

    /**
     * The getter returns this same list, not a copy, so a caller that edits it changes the query.
     */
    private List<Integer> historyQuestionIdList;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getAbilityDimension() {
        return abilityDimension;
    }

    public void setAbilityDimension(String abilityDimension) {
        this.abilityDimension = abilityDimension;
    }

    public Integer getQuestionLevel() {
        return questionLevel;
    }

    public void setQuestionLevel(Integer questionLevel) {
        this.questionLevel = questionLevel;
    }

    public List<Integer> getHistoryQuestionIdList() {
        return historyQuestionIdList;
    }

    public void setHistoryQuestionIdList(List<Integer> historyQuestionIdList) {
        this.historyQuestionIdList = historyQuestionIdList;
    }
}
