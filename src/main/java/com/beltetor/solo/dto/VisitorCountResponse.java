package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class VisitorCountResponse implements Serializable {

    private Integer visitorCount;
    private Integer recentVisitorsCount;
    private List<VisitorResponse> vistors;

    public Integer getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Integer getRecentVisitorsCount() {
        return recentVisitorsCount;
    }

    public void setRecentVisitorsCount(Integer recentVisitorsCount) {
        this.recentVisitorsCount = recentVisitorsCount;
    }

    public List<VisitorResponse> getVistors() {
        return vistors;
    }

    public void setVistors(List<VisitorResponse> vistors) {
        this.vistors = vistors;
    }
}
