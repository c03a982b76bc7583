package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The specs of an item: the spec types to choose from and the in-stock SKU for each spec combination (keyed by the joined spec ids).
 */
public class ItemSpecResponse implements Serializable {

    private List<SpecTypeResponse> specTypes;
    private Map<String, ItemSkuResponse> itemSpecMap;

    public List<SpecTypeResponse> getSpecTypes() {
        return specTypes;
    }

    public void setSpecTypes(List<SpecTypeResponse> specTypes) {
        this.specTypes = specTypes;
    }

    public Map<String, ItemSkuResponse> getItemSpecMap() {
        return itemSpecMap;
    }

    public void setItemSpecMap(Map<String, ItemSkuResponse> itemSpecMap) {
        this.itemSpecMap = itemSpecMap;
    }
}
