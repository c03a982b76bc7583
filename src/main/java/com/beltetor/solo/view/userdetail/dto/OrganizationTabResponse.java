/*
 * Serializable holder for the organization shown on a profile tab: its user id, name and
 * evaluation count, each nullable and set through plain setters.
 */
package com.beltetor.solo.view.userdetail.dto;

import java.io.Serializable;

/**
 * 机构
 */
public class OrganizationTabResponse implements Serializable{

    /**
     * 机构用户id
     */
    private Long organizationUserId;

    /**
     * 机构名
     */
    private String name;

    /**
     * 评论数
     */
    private Long evaluationCount;

    public Long getOrganizationUserId() {
        return organizationUserId;
    }

    public void setOrganizationUserId(Long organizationUserId) {
        this.organizationUserId = organizationUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed Long, so a caller that unboxes it must handle null while it is unset.
     */
    public Long getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Long evaluationCount) {
        this.evaluationCount = evaluationCount;
    }
}
