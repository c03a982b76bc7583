/*
 * Models a teacher's wallet screen: three Money amounts for the cumulative, withdrawable and
 * already-withdrawn sums, plus the list of wallet orders still waiting to be withdrawn. Nothing
 * here derives one amount from another or fills the list, so each stays null until its setter is
 * called.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.List;

/**
 * 老师钱包界面
 */
public class TeacherPurseResponse {

	/**
	 * 累计提现（分）
	 */
	private Money totalAmount;

	/**
	 * 可提现（分）
	 */
	private Money amount;

	/**
	 * 已提现（分）
	 */
	private Money withdrawAmount;

	/**
	 * 待提现的钱包订单列表
	 */
	private List<TeacherPurseOrderResponse> noWithdrawPurseOrderResponseList;

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Money getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(Money withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public List<TeacherPurseOrderResponse> getNoWithdrawPurseOrderResponseList() {
        return noWithdrawPurseOrderResponseList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * response.
     */
    public void setNoWithdrawPurseOrderResponseList(List<TeacherPurseOrderResponse> noWithdrawPurseOrderResponseList) {
        this.noWithdrawPurseOrderResponseList = noWithdrawPurseOrderResponseList;
    }
}
