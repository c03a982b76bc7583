package com.beltetor.solo.live.models.http;

public class TeacherBadNetRequest {
    private Long scheduleId;

    /**
     * 0:老师端网络差
     */
    private int type;

    private int count;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
