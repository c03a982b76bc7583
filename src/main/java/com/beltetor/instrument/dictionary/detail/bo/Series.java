/*
 * Plain data holder for a product series: category and series ids, name, image URL and guide
 * price, read and written through accessors.
 */
package com.beltetor.instrument.dictionary.detail.bo;

public class Series {

    private Long categoryId;//类目id
    /**
     * Kept as text, so the price is carried as given and is never parsed here.
     */
    private String guidePrice;//指导价格
    private String imageUrl;//系列图片
    /**
     * Both ids are boxed Longs and stay null until their setters are called.
     */
    private Long seriesId;//系列id
    private String seriesName;//系列名称

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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
