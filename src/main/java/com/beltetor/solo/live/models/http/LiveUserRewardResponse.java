/*
 * Serializable bean pairing a Money amount with a user outline. Both fields start null and are set
 * only through their plain setters.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

public class LiveUserRewardResponse implements Serializable{
	private Money amount;
	private UserOutlineResponse userOutlineResponse;

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public UserOutlineResponse getUserOutlineResponse() {
		return userOutlineResponse;
	}

	public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
		this.userOutlineResponse = userOutlineResponse;
	}
}
