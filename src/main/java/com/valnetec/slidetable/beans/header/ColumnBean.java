/*
 * Holds one table column: a title and a list of values. HeaderListLayout.insertColumns reads the
 * value at each row index from that list.
 */
package com.valnetec.slidetable.beans.header;

import java.util.List;

public class ColumnBean<T> {

    /**
     * getter & setter
     */

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    private String title;
    private List<T> values;
}
