/*
 * Extends the base schedule edit response with data for a recurring schedule: the class dates of
 * the first batch, all accumulated class dates, and the week start option. Fields are plain
 * accessor pairs with null defaults, and the two date lists are not derived from each other.
 */
package com.beltetor.solo.live.models.http;

import java.util.Date;
import java.util.List;

public class CourseItemPeriodScheduleEditResponse extends CourseItemBaseScheduleEditResponse {

    /**
     * 首批次的上课日
     */
    private List<Date> firstBatchScheduleDates;

    /**
     * 全部累计上课日
     */
    private List<Date> allScheduleDates;

    /**
     * 周的起算点
     */
    private Long weekSwitchOption;

    public List<Date> getAllScheduleDates() {
        return allScheduleDates;
    }

    public void setAllScheduleDates(List<Date> allScheduleDates) {
        this.allScheduleDates = allScheduleDates;
    }

    public List<Date> getFirstBatchScheduleDates() {
        return firstBatchScheduleDates;
    }

    public void setFirstBatchScheduleDates(List<Date> firstBatchScheduleDates) {
        this.firstBatchScheduleDates = firstBatchScheduleDates;
    }

    /**
     * weekSwitchOption is a Long here, while CourseItemPeriodScheduleOperateRequest holds the
     * same-named value as an Integer, so copying between them needs a conversion.
     */
    public Long getWeekSwitchOption() {
        return weekSwitchOption;
    }

    public void setWeekSwitchOption(Long weekSwitchOption) {
        this.weekSwitchOption = weekSwitchOption;
    }
}
