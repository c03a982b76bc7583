/*
 * Records which item a context menu was opened for, so menu handlers can read its position from
 * the ContextMenuInfo. Both showContextMenuForChild overloads store the position before calling
 * the standard implementation, so the position is in place before the menu is built. The same info
 * object is handed out for every menu and keeps the last stored position.
 */
package com.beltetor.finger_lib_recyclerview_multitype;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * RecyclerView whose context menu info carries the adapter position of the item it was opened for.
 */

public class RecyclerViewWithContextMenu extends RecyclerView {

    /**
     * Holds -1 until a position is stored. It is then overwritten by each later menu request.
     */
    private RecyclerViewContextMenuInfo contextMenuInfo = new RecyclerViewContextMenuInfo();

    public RecyclerViewWithContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithContextMenu(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        updateContextMenuPosition(originalView);
        return super.showContextMenuForChild(originalView);
    }

    @Override
    public boolean showContextMenuForChild(View originalView, float x, float y) {
        updateContextMenuPosition(originalView);
        return super.showContextMenuForChild(originalView, x, y);
    }

    /**
     * getPosition gives the position of the item that holds the view. Without a layout manager the
     * earlier position is left unchanged.
     */
    private void updateContextMenuPosition(View view) {
        LayoutManager manager = getLayoutManager();
        if (manager != null) {
            int position = manager.getPosition(view);
            contextMenuInfo.setPosition(position);
        }
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    /**
     * extended ContextMenuInfo adding information about
     * recyclerview item's position in the view.
     */
    public class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {

        private int position = -1;

        public int getPosition() {
            return position;
        }

        /**
         * Returns the value it was given, so a caller can store and use the position in one
         * expression.
         */
        public int setPosition(int position) {
            this.position = position;
            return position;
        }
    }

}
