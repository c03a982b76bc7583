/*
 * Top-level data object for one response: two prefix strings, a SpecinfoBean and two lists of
 * grouped items, exposed through plain getters and setters so AssetUtil.parseJson can fill it.
 * HeaderBuilder.buildHeaders turns paramitems and then configitems into header rows. Both lists
 * must be non-null before that call.
 */
package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: ResultBean
 */
public class ResultBean implements Serializable {

    private static final long serialVersionUID = 4586839315987032311L;
    private String bigpicprefix;
    private String smallpicprefix;
    private SpecinfoBean specinfo;
    /**
     * Turned into header rows before configitems, so its groups appear first in the header list.
     */
    private List<ParamitemBean> paramitems;
    private List<ParamitemBean> configitems;


    //getters & setters

    public String getBigpicprefix() {
        return bigpicprefix;
    }

    public void setBigpicprefix(String bigpicprefix) {
        this.bigpicprefix = bigpicprefix;
    }

    public String getSmallpicprefix() {
        return smallpicprefix;
    }

    public void setSmallpicprefix(String smallpicprefix) {
        this.smallpicprefix = smallpicprefix;
    }

    public SpecinfoBean getSpecinfo() {
        return specinfo;
    }

    public void setSpecinfo(SpecinfoBean specinfo) {
        this.specinfo = specinfo;
    }

    public List<ParamitemBean> getParamitems() {
        return paramitems;
    }

    public void setParamitems(List<ParamitemBean> paramitems) {
        this.paramitems = paramitems;
    }

    public List<ParamitemBean> getConfigitems() {
        return configitems;
    }

    public void setConfigitems(List<ParamitemBean> configitems) {
        this.configitems = configitems;
    }

    /**
     * Static accessor for the serialization id; it plays no part in the bean's data.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
