package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;

/**
 * One compared model (a column).
 */
public class SpecitemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int specid;
    private String seriesname;
    private String specname;

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }
}
