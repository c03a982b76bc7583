/*
 * Groups a search's filter options: sort items, one price attribute and a list of grouped
 * screening items. Unlike AttributeItem, it does not implement Serializable.
 */
package com.beltetor.instrument.dictionary.search.bo;

import java.util.List;

public class AttributeSearchItemInfoVO {


    List<SortItem> sortItemList;

    /**
     * A single AttributeItem rather than a list, unlike the other two options.
     */
    AttributeItem priceItem;

    List<GroupSearchItem> screenItemList;

    public List<SortItem> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortItem> sortItemList) {
        this.sortItemList = sortItemList;
    }

    public AttributeItem getPriceItem() {
        return priceItem;
    }

    public void setPriceItem(AttributeItem priceItem) {
        this.priceItem = priceItem;
    }

    public List<GroupSearchItem> getScreenItemList() {
        return screenItemList;
    }

    public void setScreenItemList(List<GroupSearchItem> screenItemList) {
        this.screenItemList = screenItemList;
    }
}
