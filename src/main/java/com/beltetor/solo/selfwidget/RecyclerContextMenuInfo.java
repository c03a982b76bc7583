/*
 * Context menu info carrying a type code, a position and a payload object.
 */
package com.beltetor.solo.selfwidget;

import android.view.ContextMenu;

public class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {

    public int      type;
    public int      position;
    public Object   data;

}
