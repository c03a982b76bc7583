package com.beltetor.purchase.homework.ui.vo;

import java.util.Date;

/**
 * 老师点评：点评时间
 */
public class HWDetailTeacherReviewVO {
    private Date time;

    public HWDetailTeacherReviewVO(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
