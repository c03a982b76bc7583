package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * 一条横幅：图片、标题、跳转编号(bannerBizNo)与扩展信息。
 */
public class BannerDO implements Serializable {

    private Long id;
    private Integer type;
    private String title;
    private String subTitle;
    public String bannerImageUrl;
    private String bannerBizNo;
    private Map<String, String> extendInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerBizNo() {
        return bannerBizNo;
    }

    public void setBannerBizNo(String bannerBizNo) {
        this.bannerBizNo = bannerBizNo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }


    /**
     * Same banner when id, jump number and picture all match.
     */
    public boolean compare(BannerDO other) {
        if (other == null) {
            return false;
        }
        return equalsNullable(id, other.id) && equalsNullable(bannerBizNo, other.bannerBizNo)
                && equalsNullable(bannerImageUrl, other.bannerImageUrl);
    }

    private static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
