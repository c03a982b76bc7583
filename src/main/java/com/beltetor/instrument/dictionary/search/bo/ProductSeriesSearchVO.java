/*
 * Holds one series in search results: category and series ids, series name, image URL and guide
 * price. All are nullable get/set properties with no validation.
 */
package com.beltetor.instrument.dictionary.search.bo;

public class ProductSeriesSearchVO {
    private Long categoryId;

    /**
     * The guide price is kept as a String, so no numeric formatting or arithmetic is applied here.
     */
    private String guidePrice;

    private String imageUrl;


    private Long seriesId;

    private String seriesName;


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
