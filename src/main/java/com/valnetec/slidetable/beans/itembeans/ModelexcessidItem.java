package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;

/**
 * The value of one parameter for one model.
 */
public class ModelexcessidItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
