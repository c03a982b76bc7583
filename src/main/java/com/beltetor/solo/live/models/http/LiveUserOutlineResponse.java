package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

public class LiveUserOutlineResponse extends UserOutlineResponse {
    private String city;

    /**
     * yyyy-MM-dd
     */
    private String birthday;

    /**
     * 热度
     */
    private Long hotScores;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Long getHotScores() {
        return hotScores;
    }

    public void setHotScores(Long hotScores) {
        this.hotScores = hotScores;
    }
}
