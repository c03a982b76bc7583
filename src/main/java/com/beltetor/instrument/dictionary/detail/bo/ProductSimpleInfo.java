package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;

/**
 * A product (spec) in short: id, name and guide price.
 */
public class ProductSimpleInfo implements Serializable {

    private Long id; // 规格id
    private String name; // 规格名称
    private String guidePrice; // 指导价格
    private String imageUrl;
    private Long seriesId;
    private String seriesName;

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

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
