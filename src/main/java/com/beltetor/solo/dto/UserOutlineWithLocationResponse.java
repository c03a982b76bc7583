package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 附近的用户：另带距离(米)。
 */
public class UserOutlineWithLocationResponse extends UserOutlineResponse implements Serializable {

    private Double distance;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
