/*
 * Carries a teacher's earning totals as three Money amounts: the total, the part not yet credited
 * and the part that can be withdrawn. The class only stores them; any relation among the three is
 * set by whoever fills it.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

public class TeacherEarningResponse {

	private Money amount;//金额

	private Money noInAccountAmount;//未入账金额

	private Money canWithdrawAmount; // 可提现金额

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public Money getNoInAccountAmount() {
		return noInAccountAmount;
	}

	public void setNoInAccountAmount(Money noInAccountAmount) {
		this.noInAccountAmount = noInAccountAmount;
	}

	public Money getCanWithdrawAmount() {
		return canWithdrawAmount;
	}

	public void setCanWithdrawAmount(Money canWithdrawAmount) {
		this.canWithdrawAmount = canWithdrawAmount;
	}
}
