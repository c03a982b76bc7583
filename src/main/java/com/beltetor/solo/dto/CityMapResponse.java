package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一个地点：省市区、标题、地址摘要与经纬度；select 表示列表中被选中。
 */
public class CityMapResponse implements Serializable {

    private String province;
    private String city;
    private String district;
    private String title;
    private String snippet;
    private String formatAddress;
    private double latitude;
    private double longitude;
    private boolean select;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    public CityMapResponse() {
    }

    public CityMapResponse(String province, String city, String district, String title, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CityMapResponse(String province, String city, String district, String title, String snippet, double latitude, double longitude, boolean select) {
        this(province, city, district, title, latitude, longitude);
        this.snippet = snippet;
        this.select = select;
    }
}
