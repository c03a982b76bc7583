/*
 * Describes one header row, either a group heading or a parameter row, with its name, per-column
 * values and visibility flags. HeaderBuilder fills these rows, and SelectionUtil and
 * HeaderListLayout read and update the hidden flag.
 */
package com.valnetec.slidetable.beans.header;

import java.util.List;

/**
 * 简介：表头项目，所有的行属性均在实体此处配置（包括分组，参数项目等）
 */
public class HeaderItem<T>{

    private int type;//为0时，表示为分组信息，为1时表示为项目信息
    /**
     * Read by HeaderListLayout.removeHiddenRows, which drops a row whose allSame is true even when
     * hidden is false.
     */
    private boolean allSame;
    private String name;
    private List<T> values;
    private boolean hidden;

    public  int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }


    /**
     * getter & setter
     */

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isAllSame() {
        return allSame;
    }

    public void setAllSame(boolean allSame) {
        this.allSame = allSame;
    }
}
