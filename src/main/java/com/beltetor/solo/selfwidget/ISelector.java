/*
 * Contract for an item that can be enabled, disabled, selected or reset to normal, and that holds
 * bound data it returns later.
 */
package com.beltetor.solo.selfwidget;

public interface ISelector {
    public void onEnable();

    public void onDisable();

    public void onSelect();

    public void onNormal();

    public boolean isSelect();

    public boolean isEnable();

    /**
     * 根据data绑定数据
     */
    public void bindData(Object data);

    public Object getData();

}
