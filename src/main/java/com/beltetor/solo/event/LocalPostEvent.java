/*
 * Carries a local post together with its local status.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.LocalPostInfo;

public class LocalPostEvent {

	private LocalPostInfo postInfo;

	private Integer postLocalStatus;

	/**
	 * postInfo must be non-null. The status is copied from it once here, so a later setPostInfo
	 * does not update postLocalStatus.
	 */
	public LocalPostEvent(LocalPostInfo postInfo) {
		this.postInfo = postInfo;
		this.postLocalStatus = postInfo.getPostLocalStatus();
	}

	public LocalPostInfo getPostInfo() {
		return postInfo;
	}

	public void setPostInfo(LocalPostInfo postInfo) {
		this.postInfo = postInfo;
	}

	public Integer getPostLocalStatus() {
		return postLocalStatus;
	}

	public void setPostLocalStatus(Integer postLocalStatus) {
		this.postLocalStatus = postLocalStatus;
	}

}
