/*
 * Mutable, serializable bean holding the inputs for closing a live session: which live and user, a
 * close time type, a reason type with free-text reason, and a flag for confirming after a warning.
 * Each private field is read and written only through its plain getter and setter.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class HostCloseRequest implements Serializable{

	private Integer closeTimeType;
	private Integer closeReasonType;
	private String closeReason;
	/**
	 * Starts at 0 rather than null, so a request that never calls the setter still returns 0 from
	 * the getter.
	 */
	private Integer isAfterWarningConfirmClose = 0;
	private Long liveId;
	private Long userId;

	public Integer getCloseTimeType() {
		return closeTimeType;
	}

	public void setCloseTimeType(Integer closeTimeType) {
		this.closeTimeType = closeTimeType;
	}

	public Integer getCloseReasonType() {
		return closeReasonType;
	}

	public void setCloseReasonType(Integer closeReasonType) {
		this.closeReasonType = closeReasonType;
	}

	public Integer getIsAfterWarningConfirmClose() {
		return isAfterWarningConfirmClose;
	}

	public void setIsAfterWarningConfirmClose(Integer isAfterWarningConfirmClose) {
		this.isAfterWarningConfirmClose = isAfterWarningConfirmClose;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
