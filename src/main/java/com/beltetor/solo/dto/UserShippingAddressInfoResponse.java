package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserShippingAddressInfoResponse implements Serializable {

    private Long id;
    private String name;
    private String contactInfo;
    private Long provinceId;
    private String provinceName;
    private Long cityId;
    private String cityName;
    private String districtName;
    private String locateId;
    private String locateString;
    private String address;
    private Integer isDefault;
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLocateId() {
        return locateId;
    }

    public void setLocateId(String locateId) {
        this.locateId = locateId;
    }

    /**
     * An address built on the phone (UserShippingAddressInfoRequest.toResponse, then its region names)
     * has no string from the server yet: it is the names joined by "-", as the server writes it.
     */
    public String getLocateString() {
        if (locateString == null && provinceName != null) {
            StringBuilder names = new StringBuilder(provinceName);
            for (String name : new String[]{cityName, districtName}) {
                if (name != null) {
                    names.append('-').append(name);
                }
            }
            return names.toString();
        }
        return locateString;
    }

    public void setLocateString(String locateString) {
        this.locateString = locateString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
