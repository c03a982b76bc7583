/*
 * Adds to the base schedule operation request the inputs for a recurring schedule: which day a
 * week starts on, the first batch's class dates, and the date from which generated dates are
 * calculated. All three start as null and are stored exactly as set.
 */
package com.beltetor.solo.live.models.http;

import java.util.Date;
import java.util.List;

public class CourseItemPeriodScheduleOperateRequest extends CourseItemScheduleOperateBaseRequest {

    /**
     * 一周开始时间
     */
    private Integer weekSwitchOption;

    /**
     * 首批次的上课日
     */
    private List<Date> firstBatchScheduleDates;

    /**
     * 开始时间，计算生成日期的
     */
    private Date startCalculateDate;


    /**
     * Integer here but Long in CourseItemPeriodScheduleEditResponse, so moving the value between
     * request and response needs a conversion.
     */
    public Integer getWeekSwitchOption() {
        return weekSwitchOption;
    }

    public void setWeekSwitchOption(Integer weekSwitchOption) {
        this.weekSwitchOption = weekSwitchOption;
    }

    public List<Date> getFirstBatchScheduleDates() {
        return firstBatchScheduleDates;
    }

    public void setFirstBatchScheduleDates(List<Date> firstBatchScheduleDates) {
        this.firstBatchScheduleDates = firstBatchScheduleDates;
    }

    /**
     * startCalculateDate is kept separately from firstBatchScheduleDates; nothing here checks that
     * the listed dates fall on or after it.
     */
    public Date getStartCalculateDate() {
        return startCalculateDate;
    }

    public void setStartCalculateDate(Date startCalculateDate) {
        this.startCalculateDate = startCalculateDate;
    }
}
