package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;
import java.util.List;

/**
 * All attributes and scores of one product (spec).
 */
public class ProductCompleteInfoVO implements Serializable {

    private Long productId;
    private String name; // 规格名称
    private List<GroupAttribute> groupAttributeList;
    private List<Score> scoreList; // 评分

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GroupAttribute> getGroupAttributeList() {
        return groupAttributeList;
    }

    public void setGroupAttributeList(List<GroupAttribute> groupAttributeList) {
        this.groupAttributeList = groupAttributeList;
    }

    public List<Score> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<Score> scoreList) {
        this.scoreList = scoreList;
    }
}
