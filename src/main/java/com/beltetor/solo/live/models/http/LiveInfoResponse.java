/*
 * Extends LiveBaseResponse with the course title, planned and actual times, a server time,
 * audition time values, sign-up and evaluation flags, a course item id and a string map of extra
 * data. Its one piece of logic, hasSigned, turns the nullable isSignuped flag into a boolean and
 * is left out of fastjson output.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class LiveInfoResponse extends LiveBaseResponse implements Serializable {

	private String courseTitle;// 课程标题
	private Date planningStartTime;// 计划开始时间
	private Date startTime;// 开始时间
	private Date planningEndTime;// 计划结束时间
	/**
	 * Defaults to 300 seconds, and leftAuditionTime below defaults to 0; nothing here derives one
	 * from the other.
	 */
	private Long canAuditionTime = 300L;// 可试听时间(秒)
	private Date systemTime;
	private Long leftAuditionTime = 0l;
	/**
	 * Defaults to 0, so hasSigned returns false for a new instance.
	 */
	private Integer isSignuped = 0;
	private Long courseItemId;
	private Map<String, String> extendInfo;
	private Integer isEvaluated = 0;

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public Date getPlanningStartTime() {
		return planningStartTime;
	}

	public void setPlanningStartTime(Date planningStartTime) {
		this.planningStartTime = planningStartTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getPlanningEndTime() {
		return planningEndTime;
	}

	public void setPlanningEndTime(Date planningEndTime) {
		this.planningEndTime = planningEndTime;
	}

	public Long getCanAuditionTime() {
		return canAuditionTime;
	}

	public void setCanAuditionTime(Long canAuditionTime) {
		this.canAuditionTime = canAuditionTime;
	}

    public Integer getIsSignuped() {
        return isSignuped;
    }

    public void setIsSignuped(Integer isSignuped) {
        this.isSignuped = isSignuped;
    }

	public Date getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}

	public Map<String, String> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(Map<String, String> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public Long getLeftAuditionTime() {
		return leftAuditionTime;
	}

	public void setLeftAuditionTime(Long leftAuditionTime) {
		this.leftAuditionTime = leftAuditionTime;
	}

	public Long getCourseItemId() {
		return courseItemId;
	}

	public void setCourseItemId(Long courseItemId) {
		this.courseItemId = courseItemId;
	}

	public Integer getIsEvaluated() {
		return isEvaluated;
	}

	public void setIsEvaluated(Integer isEvaluated) {
		this.isEvaluated = isEvaluated;
	}

    /**
     * Excluded from fastjson serialization, so no extra boolean property is written. Null, 0 or 2
     * give false and only 1 gives true; the null check runs first because comparing a null Integer
     * to 1 would unbox it and throw.
     */
    @JSONField(serialize = false)
    public boolean hasSigned() {
        return getIsSignuped() != null && getIsSignuped() == 1;
    }
}
