/*
 * Mutable ContextMenuInfo carrier; callers fill its public fields directly, and nothing checks
 * them.
 */
package com.beltetor.solo.selfwidget.recyclerview;

import android.view.ContextMenu;

public class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
    /**
     * 点击的View类型
     */
    public int type;

    /**
     * 点击的View在List中的位置
     */
    public int position;

    /**
     * 与点击的View绑定的数据
     */
    public Object data;

}
