/*
 * Gathers what a series detail view shows: a header structure, category, basic attributes, scores,
 * detailed attribute, the spec list of products, grouped attributes, the series id and a collected
 * flag. Callers fill it through setters and read it back through getters; nothing here derives one
 * field from another.
 */
package com.beltetor.instrument.dictionary.detail.bo;

import com.beltetor.instrument.dictionary.mainpage.bo.Category;

import java.util.List;

public class SeriesVO {

    private HeadStructure headStructure;
    private Category category;

    private List<Attribute> basicAttributeList;
    private List<Score> scores;//评分
    private DetailedAttribute detailedAttribute;
    private List<ProductSimpleInfo> spec;//所有的规格信息
    private List<GroupAttribute> groupAttributeList;
    private Long seriesId;
    /**
     * Boxed, so it may be null; isCollected and getCollected both return this same field, and
     * unboxing a null result in a condition throws NullPointerException.
     */
    private Boolean collected;

    public Boolean isCollected() {
        return collected;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    public HeadStructure getHeadStructure() {
        return headStructure;
    }

    public void setHeadStructure(HeadStructure headStructure) {
        this.headStructure = headStructure;
    }

    public List<Attribute> getBasicAttributeList() {
        return basicAttributeList;
    }

    public void setBasicAttributeList(List<Attribute> basicAttributeList) {
        this.basicAttributeList = basicAttributeList;
    }

    public List<ProductSimpleInfo> getSpec() {
        return spec;
    }

    public void setSpec(List<ProductSimpleInfo> spec) {
        this.spec = spec;
    }

    public List<Score> getScores() {
        return scores;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }

    public DetailedAttribute getDetailedAttribute() {
        return detailedAttribute;
    }

    public void setDetailedAttribute(DetailedAttribute detailedAttribute) {
        this.detailedAttribute = detailedAttribute;
    }

    public List<GroupAttribute> getGroupAttributeList() {
        return groupAttributeList;
    }

    public void setGroupAttributeList(List<GroupAttribute> groupAttributeList) {
        this.groupAttributeList = groupAttributeList;
    }

    /**
     * Nested static, so it holds no reference to an enclosing SeriesVO; it groups basic attributes
     * with an image URL and image view type.
     */
    public static class BasicParam{
        private List<Attribute> basicAttributeList;
        private String imageUrl;
        private Integer imageViewType;

    }


    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Wraps a single BasicParam; like BasicParam it is a nested static class.
     */
    public static class DetailedAttribute{
        private BasicParam basicParam;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public Boolean getCollected() {
        return collected;
    }

}
