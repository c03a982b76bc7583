package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的零钱：余额、可提现收入与充值金额模板
 */
public class PurseAmountResponse implements Serializable {
    private Money balance;
    private Money canWithdrawIncome;
    private ArrayList<InAppBuyPurseTemplateResponse> inAppBuyPurseTemplateResponseList;

    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }

    public Money getCanWithdrawIncome() {
        return canWithdrawIncome;
    }

    public void setCanWithdrawIncome(Money canWithdrawIncome) {
        this.canWithdrawIncome = canWithdrawIncome;
    }

    public ArrayList<InAppBuyPurseTemplateResponse> getInAppBuyPurseTemplateResponseList() {
        return inAppBuyPurseTemplateResponseList;
    }

    public void setInAppBuyPurseTemplateResponseList(ArrayList<InAppBuyPurseTemplateResponse> inAppBuyPurseTemplateResponseList) {
        this.inAppBuyPurseTemplateResponseList = inAppBuyPurseTemplateResponseList;
    }
}
