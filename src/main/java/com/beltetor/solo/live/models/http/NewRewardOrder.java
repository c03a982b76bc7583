/*
 * Extends RewardOrder with one extra Money field, purseAmount, read and written through a plain
 * getter and setter.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardOrder;

public class NewRewardOrder extends RewardOrder{
	private Money purseAmount;

	public Money getPurseAmount() {
		return purseAmount;
	}

	public void setPurseAmount(Money purseAmount) {
		this.purseAmount = purseAmount;
	}
}
