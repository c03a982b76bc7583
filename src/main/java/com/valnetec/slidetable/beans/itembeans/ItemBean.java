package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;
import java.util.List;

/**
 * One parameter row: its name and one value per compared model.
 */
public class ItemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private List<ModelexcessidItem> modelexcessids;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModelexcessidItem> getModelexcessids() {
        return modelexcessids;
    }

    public void setModelexcessids(List<ModelexcessidItem> modelexcessids) {
        this.modelexcessids = modelexcessids;
    }
}
