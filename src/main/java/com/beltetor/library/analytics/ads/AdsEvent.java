/*
 * Holds the fields of one ad show or click event. AdsTracker builds one per call, keeps show
 * events in its bounded queues and reads the getters when it sends the analytics event.
 */
package com.beltetor.library.analytics.ads;

public class AdsEvent {
    /**
     * AdsTracker uses this value as the registration key: it looks up the resource id by it and
     * checks item visibility by it.
     */
    String description;//广告资源的key
    int position;//广告资源位置
    String bizzId;//广告业务id
    String bizzType;//广告业务类型
    String bannerId;//广告ID


    /**
     * No argument is checked here; trackClick and trackShow pass null as bannerId.
     */
    public AdsEvent(String description, int position, String bizzId, String bizzType, String bannerId) {
        this.description = description;
        this.position = position;
        this.bizzId = bizzId;
        this.bizzType = bizzType;
        this.bannerId = bannerId;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBizzId() {
        return bizzId;
    }

    public void setBizzId(String bizzId) {
        this.bizzId = bizzId;
    }

    public String getBizzType() {
        return bizzType;
    }

    public void setBizzType(String bizzType) {
        this.bizzType = bizzType;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    @Override
    public String toString() {
        // Used in the tracker's debug log lines, where null ids print as null.
        return "AdsEvent{" +
                "description='" + description + '\'' +
                ", position=" + position +
                ", bizzId='" + bizzId + '\'' +
                ", bizzType='" + bizzType + '\'' +
                ", bannerId='" + bannerId + '\'' +
                '}';
    }
}
