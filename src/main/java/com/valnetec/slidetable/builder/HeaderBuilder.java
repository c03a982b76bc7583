/*
 * Flattens the grouped items of a ResultBean into the single row list that HeaderListLayout shows.
 * Each group adds a type 0 row followed by one type 1 row per item, holding that item's
 * modelexcessid values in order. An item row is hidden when SelectionUtil.hasUniformModelValues
 * reports that all its values are equal. A group row is hidden when every one of its items is
 * hidden. Param groups come first and config groups follow, all in one shared list.
 */
package com.valnetec.slidetable.builder;

import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.beans.itembeans.ModelexcessidItem;
import com.valnetec.slidetable.beans.itembeans.ParamitemBean;
import com.valnetec.slidetable.beans.itembeans.ResultBean;
import com.valnetec.slidetable.util.SelectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：构建表头分组，项目信息
 */
public class HeaderBuilder {

    public static List<HeaderItem> buildHeaders(ResultBean resultBean) {
        List<HeaderItem> headerItems = new ArrayList<>();
        headerItems = appendHeaders(resultBean.getParamitems(), headerItems);
        headerItems = appendHeaders(resultBean.getConfigitems(), headerItems);
        return headerItems;
    }

    /**
     * Appends to the given list and returns that same list. paramitems and each group's item list
     * must be non-null.
     */
    public static List<HeaderItem> appendHeaders(List<ParamitemBean> paramitems, List<HeaderItem> headerItems) {
        for (int i = 0; i < paramitems.size(); i++) {
            HeaderItem headerItem = new HeaderItem();
            headerItem.setType(0);
            headerItem.setName(paramitems.get(i).getItemtype());
            headerItems.add(headerItem);
            // Stays true only while every child is hidden, so an empty group keeps it true and is
            // hidden too.
            boolean groupAllSame = true;
            for (int j = 0; j < paramitems.get(i).getItems().size(); j++) {
                HeaderItem headerChild = new HeaderItem();
                // Example: values a, a give a hidden row; values a, b give a visible row and make
                // the group visible.
                if (SelectionUtil.hasUniformModelValues(paramitems.get(i).getItems().get(j))) {
                    headerChild.setHidden(true);
                } else {
                    headerChild.setHidden(false);
                    groupAllSame = false;
                }
                headerChild.setType(1);
                headerChild.setName(paramitems.get(i).getItems().get(j).getName());
                List<String> values = new ArrayList<>();
                // An item without modelexcessids still gets an empty ArrayList, so later column
                // inserts can add to it.
                if (paramitems.get(i).getItems().get(j).getModelexcessids() != null) {
                    for (ModelexcessidItem modelexcessidItem : paramitems.get(i).getItems().get(j).getModelexcessids()) {
                        values.add(modelexcessidItem.getValue());
                    }
                }
                headerChild.setValues(values);
                headerItems.add(headerChild);
            }
            if (groupAllSame) {
                headerItem.setHidden(true);
            }
        }
        return headerItems;
    }
}
