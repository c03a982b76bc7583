/*
 * Serializable wrapper around the list of SpecitemBean entries carried in ResultBean's specinfo
 * field, with a plain getter and setter.
 */
package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;
import java.util.List;

public class SpecinfoBean implements Serializable{

    /**
     * getter & setter
     */

    public List<SpecitemBean> getSpecitems() {
        return specitems;
    }

    public void setSpecitems(List<SpecitemBean> specitems) {
        this.specitems = specitems;
    }

    private static final long serialVersionUID = -1441848237752590265L;
    private List<SpecitemBean> specitems;
}
