/*
 * Serializable entry in a reward ranking, pairing a user's outline with a Money total, a rank, a
 * hot score and the live id; HostClosedResponse holds a list of these.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

public class LiveRewardUserRankResponse implements Serializable {

	private Money totalAmount;// 总价格
	private UserOutlineResponse userOutlineResponse;// 用户外观响应
	private Long liveId;// 直播id
	/**
	 * Rank is a Long supplied by the caller; nothing here checks that it starts at 1 or agrees
	 * with list order.
	 */
	private Long rank;// 排序
	private Long hotScores;// 热度

	public Long getHotScores() {
		return hotScores;
	}

	public void setHotScores(Long hotScores) {
		this.hotScores = hotScores;
	}

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

	public Long getRank() {
		return rank;
	}

	public void setRank(Long rank) {
		this.rank = rank;
	}

	public Money getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Money totalAmount) {
		this.totalAmount = totalAmount;
	}

	public UserOutlineResponse getUserOutlineResponse() {
		return userOutlineResponse;
	}

	public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
		this.userOutlineResponse = userOutlineResponse;
	}
}
