package com.beltetor.solo.event;

/**
 * Points gained for a mission: missionType names the mission, pointAmount the points.
 */
public class IncPointEvent {
    private int missionType;
    private int pointAmount;

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }
}
