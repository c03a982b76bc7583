package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 机构（城市站）简要信息：地图图片
 */
public class OrganizationMiniResponse implements Serializable {
    private String organizationMapPic;

    public String getOrganizationMapPic() {
        return organizationMapPic;
    }

    public void setOrganizationMapPic(String organizationMapPic) {
        this.organizationMapPic = organizationMapPic;
    }
}
