/*
 * Decides whether a row's values are all equal and sets each row's hidden flag from that.
 * hasUniformModelValues works on raw items for HeaderBuilder. hasUniformValues and
 * refreshSelection work on built HeaderItem rows for HeaderListLayout, and copyItems gives a
 * second list over the same row objects.
 */
package com.valnetec.slidetable.util;

import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.beans.itembeans.ItemBean;
import com.valnetec.slidetable.beans.itembeans.ModelexcessidItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：表示选择工具类
 */
public class SelectionUtil {

    /**
     * Compares neighbours only, which is enough to show all values are equal. A null item or a
     * null or empty list gives false, and one value gives true. Example: a, a, b stops at the
     * second pair with false.
     */
    public static boolean hasUniformModelValues(ItemBean itemBean) {
        boolean result = false;
        if (itemBean == null) {
            return result;
        }
        if (itemBean.getModelexcessids() == null || itemBean.getModelexcessids().size() == 0) {
            return result;
        }
        result = true;
        for (int i = 0; i < itemBean.getModelexcessids().size() - 1; i++) {
            ModelexcessidItem current = itemBean.getModelexcessids().get(i);
            if (current.getValue().equals(itemBean.getModelexcessids().get(i + 1).getValue())) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * @Title: copyItems
     * @Description: 将 items 中的数据复制给 copiedItems
     */
    public static List<HeaderItem> copyItems(List<HeaderItem> items) {
        List<HeaderItem> copiedItems = new ArrayList<>();
        for (HeaderItem item : items) {
            copiedItems.add(item);
        }
        return copiedItems;
    }

    /**
     * Unlike hasUniformModelValues, an empty list yields true because the loop runs zero times. A
     * null list yields false.
     */
    public static boolean hasUniformValues(HeaderItem item) {
        boolean result = false;
        if (item == null) {
            return result;
        }
        if (item.getValues() == null) {
            return result;
        }
        result = true;
        for (int i = 0; i < item.getValues().size() - 1; i++) {
            if (item.getValues().get(i).equals(item.getValues().get(i + 1))) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * @Title: refreshSelection
     * @Description: 刷新显示状态
     */
    public static List<HeaderItem> refreshSelection(List<HeaderItem> items) {
        // Rows with null values, such as group rows from HeaderBuilder, are set visible here.
        for (int i = 0; i < items.size(); i++) {
            HeaderItem item = items.get(i);
            if (hasUniformValues(item)) {
                item.setHidden(true);
            } else {
                item.setHidden(false);
            }
        }
        return items;
    }


}
