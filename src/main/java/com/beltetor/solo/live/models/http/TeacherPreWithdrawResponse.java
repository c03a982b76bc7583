/*
 * Gathers what a teacher is shown before a withdrawal: the withdrawable amount, the rule text and
 * its link, and a token for confirming the withdrawal. Fields are set and read through plain
 * accessors, and toString lists all four with the token first.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

/**
 * 老师申请提现前置信息
 */
public class TeacherPreWithdrawResponse {

	/**
	 * 可提现钱币
	 */
	private Money canWithdrawAmount;

	/**
	 * 提现规则文字
	 */
	private String withdrawRuleText;

	/**
	 * 提现规则跳转地址
	 */
	private String withdrawRuleRedirectUrl;

	/**
	 * 用于提现确认的令牌
	 */
	private String token;

    public Money getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public void setCanWithdrawAmount(Money canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public String getWithdrawRuleText() {
        return withdrawRuleText;
    }

    public void setWithdrawRuleText(String withdrawRuleText) {
        this.withdrawRuleText = withdrawRuleText;
    }

    public String getWithdrawRuleRedirectUrl() {
        return withdrawRuleRedirectUrl;
    }

    public void setWithdrawRuleRedirectUrl(String withdrawRuleRedirectUrl) {
        this.withdrawRuleRedirectUrl = withdrawRuleRedirectUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes, while the Money amount is appended through
        // its own toString. A null field prints as the word null, still inside the quotes for the
        // string fields.
        return "TeacherPreWithdrawResponse{" +
                "token='" + token + '\'' +
                ", canWithdrawAmount=" + canWithdrawAmount +
                ", withdrawRuleText='" + withdrawRuleText + '\'' +
                ", withdrawRuleRedirectUrl='" + withdrawRuleRedirectUrl + '\'' +
                '}';
    }
}
