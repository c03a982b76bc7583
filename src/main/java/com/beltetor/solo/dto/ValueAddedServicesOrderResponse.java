package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * A paid value-added service. servicesType 0 is homework, 1 a course package.
 */
public class ValueAddedServicesOrderResponse implements Serializable {

    private String cover;
    private String name;
    private String description;
    private Map<String,String> extendInfo;
    private Integer servicesType;
    private Integer status;
    private String routeUrl;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String,String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String,String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Integer getServicesType() {
        return servicesType;
    }

    public void setServicesType(Integer servicesType) {
        this.servicesType = servicesType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
