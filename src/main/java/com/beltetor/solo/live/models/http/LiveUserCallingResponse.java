/*
 * Serializable holder pairing a live ID with a list of user outlines; both start null and are set
 * only through their setters.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取当前用户被呼叫的多人实时直播信息
 */
public class LiveUserCallingResponse implements Serializable {
	private Long liveId;
	/**
	 * Declared as ArrayList rather than List, so the setter only accepts that concrete class.
	 */
	private ArrayList<UserOutlineResponse> userOutlineResponseList;

	public Long getLiveId() {
		return liveId;
	}

	public ArrayList<UserOutlineResponse> getUserOutlineResponseList() {
		return userOutlineResponseList;
	}

	public void setUserOutlineResponseList(ArrayList<UserOutlineResponse> userOutlineResponseList) {
		this.userOutlineResponseList = userOutlineResponseList;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}
}
