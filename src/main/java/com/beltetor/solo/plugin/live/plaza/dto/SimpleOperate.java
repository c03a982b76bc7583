package com.beltetor.solo.plugin.live.plaza.dto;

/**
 * One choice of a simple option list: its data and whether it is selected.
 */
public class SimpleOperate {
    private Object data;

    private boolean select;

    public SimpleOperate(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
