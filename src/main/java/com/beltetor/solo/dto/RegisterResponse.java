package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 签到情况：今天是否已签到（1 已签到），今天 / 明天签到可得的积分，连续和累计签到天数，本月签到的日期
 */
public class RegisterResponse implements Serializable {

    private Integer isRegistered;

    private Long pointToday;

    private Long pointNext;

    private Integer registerDays;

    private Integer registerDayTotal;

    private List<Date> registerDayList;

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }

    public Long getPointToday() {
        return pointToday;
    }

    public void setPointToday(Long pointToday) {
        this.pointToday = pointToday;
    }

    public Long getPointNext() {
        return pointNext;
    }

    public void setPointNext(Long pointNext) {
        this.pointNext = pointNext;
    }

    public Integer getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(Integer registerDays) {
        this.registerDays = registerDays;
    }

    public Integer getRegisterDayTotal() {
        return registerDayTotal;
    }

    public void setRegisterDayTotal(Integer registerDayTotal) {
        this.registerDayTotal = registerDayTotal;
    }

    public List<Date> getRegisterDayList() {
        return registerDayList;
    }

    public void setRegisterDayList(List<Date> registerDayList) {
        this.registerDayList = registerDayList;
    }
}
