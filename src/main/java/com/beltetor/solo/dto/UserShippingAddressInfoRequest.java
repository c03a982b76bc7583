package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 新增或修改收货地址
 */
public class UserShippingAddressInfoRequest implements Serializable {

    private Long userId;

    private String name;

    private String contactInfo;

    private Long provinceId;

    private Long cityId;

    private Long districtId;

    private String address;

    private Integer isDefault;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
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

    /**
     * 按请求的内容生成地址（不含 id 和地区名称）；locateId 是用 "-" 连起来的省、市、区县 id
     */
    public UserShippingAddressInfoResponse toResponse() {
        UserShippingAddressInfoResponse response = new UserShippingAddressInfoResponse();
        response.setName(name);
        response.setContactInfo(contactInfo);
        response.setProvinceId(provinceId);
        response.setCityId(cityId);
        StringBuilder locateId = new StringBuilder();
        for (Long areaId : new Long[]{provinceId, cityId, districtId}) {
            if (areaId != null) {
                if (locateId.length() > 0) {
                    locateId.append('-');
                }
                locateId.append(areaId);
            }
        }
        response.setLocateId(locateId.toString());
        response.setAddress(address);
        response.setIsDefault(isDefault);
        return response;
    }
}
