package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;
import java.util.List;

/**
 * A group of parameter rows under one group name.
 */
public class ParamitemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String itemtype;
    private List<ItemBean> items;

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }
}
