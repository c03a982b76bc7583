package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class EntertainmentTopResponse implements Serializable {

    private String text;
    private String backgroundPic;
    private Integer hasLiving;
    private List<UserOutlineResponse> topLiveUsers;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public Integer getHasLiving() {
        return hasLiving;
    }

    public void setHasLiving(Integer hasLiving) {
        this.hasLiving = hasLiving;
    }

    public List<UserOutlineResponse> getTopLiveUsers() {
        return topLiveUsers;
    }

    public void setTopLiveUsers(List<UserOutlineResponse> topLiveUsers) {
        this.topLiveUsers = topLiveUsers;
    }
}
