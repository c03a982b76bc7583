/*
 * Pairs a search's filter options with the list of matching series as one result object; both are
 * plain nullable properties with no checks.
 */
package com.beltetor.instrument.dictionary.search.bo;

import com.beltetor.instrument.dictionary.detail.bo.Series;

import java.util.List;

public class LableProductSeriesSearchVO {

    private AttributeSearchItemInfoVO attributeSearchItemInfoVO;

    /**
     * Despite the field name, the elements are Series, not ProductSeriesSearchVO.
     */
    private List<Series> productSeriesSearchVOList;


    public AttributeSearchItemInfoVO getAttributeSearchItemInfoVO() {
        return attributeSearchItemInfoVO;
    }

    public void setAttributeSearchItemInfoVO(AttributeSearchItemInfoVO attributeSearchItemInfoVO) {
        this.attributeSearchItemInfoVO = attributeSearchItemInfoVO;
    }

    public List<Series> getProductSeriesSearchVOList() {
        return productSeriesSearchVOList;
    }

    public void setProductSeriesSearchVOList(List<Series> productSeriesSearchVOList) {
        this.productSeriesSearchVOList = productSeriesSearchVOList;
    }
}
