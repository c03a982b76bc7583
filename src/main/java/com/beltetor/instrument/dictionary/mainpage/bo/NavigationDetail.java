package com.beltetor.instrument.dictionary.mainpage.bo;

import java.io.Serializable;
import java.util.List;

/**
 * The content of one home tab: banners, circle labels, square labels and the brands sorted by alphabet.
 */
public class NavigationDetail implements Serializable {

    private Long id;
    private String name;
    private List<Banner> bannerList; // 轮播图
    private List<MainPageLabel> circleLabelList; // 圆形标签
    private List<MainPageLabel> squareLabelList; // 方形标签
    private List<Brand> brandList; // 品牌，按字母排序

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

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MainPageLabel> getCircleLabelList() {
        return circleLabelList;
    }

    public void setCircleLabelList(List<MainPageLabel> circleLabelList) {
        this.circleLabelList = circleLabelList;
    }

    public List<MainPageLabel> getSquareLabelList() {
        return squareLabelList;
    }

    public void setSquareLabelList(List<MainPageLabel> squareLabelList) {
        this.squareLabelList = squareLabelList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }
}
