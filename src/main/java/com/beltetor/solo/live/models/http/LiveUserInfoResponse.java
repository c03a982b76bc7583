/*
 * Serializable bean that bundles three views of one user: a live outline, a student profile and a
 * teacher profile. Each is set on its own, so any of them may still be null when a caller reads
 * it.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class LiveUserInfoResponse implements Serializable {
	private LiveUserOutlineResponse liveUserOutlineResponse;
	/**
	 * Student and teacher parts are not linked here, and nothing stops both from being set at
	 * once.
	 */
	private UserStudentResponse userStudentResponse;
	private UserTeacherResponse userTeacherResponse;

	public LiveUserOutlineResponse getLiveUserOutlineResponse() {
		return liveUserOutlineResponse;
	}

	public void setLiveUserOutlineResponse(LiveUserOutlineResponse liveUserOutlineResponse) {
		this.liveUserOutlineResponse = liveUserOutlineResponse;
	}

	public UserStudentResponse getUserStudentResponse() {
		return userStudentResponse;
	}

	public void setUserStudentResponse(UserStudentResponse userStudentResponse) {
		this.userStudentResponse = userStudentResponse;
	}

	public UserTeacherResponse getUserTeacherResponse() {
		return userTeacherResponse;
	}

	public void setUserTeacherResponse(UserTeacherResponse userTeacherResponse) {
		this.userTeacherResponse = userTeacherResponse;
	}
}
