package com.beltetor.solo.selfwidget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Scroll-observable RecyclerView whose context menu info tells the handler which row the menu was
 * opened for, with the data the row handed over. It tells each waterfall row when it comes onto or
 * leaves the window, and every row when the list itself leaves the window.
 */
public class RecyclerViewWithContextMenu extends ObservableRecyclerView {

    private RecyclerContextMenuInfo contextMenuInfo;

    public RecyclerViewWithContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithContextMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        return showContextMenuForChild(originalView, null);
    }

    /**
     * Opens the context menu for the row of originalView; data is handed to the menu handler.
     */
    public boolean showContextMenuForChild(View originalView, Object data) {
        return showContextMenuForChild(originalView, data, getChildAdapterPosition(originalView), 0);
    }

    public boolean showContextMenuForChild(View originalView, Object data, int position, int type) {
        RecyclerContextMenuInfo info = new RecyclerContextMenuInfo();
        info.position = position;
        info.type = type;
        info.data = data;
        contextMenuInfo = info;
        return super.showContextMenuForChild(originalView);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof BaseWaterfallViewHolder) {
            ((BaseWaterfallViewHolder) holder).onAttachedToWindow();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof BaseWaterfallViewHolder) {
            ((BaseWaterfallViewHolder) holder).onDetachedFromWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof BaseWaterfallViewHolder) {
                ((BaseWaterfallViewHolder) holder).onRecyclerViewDetachedFromWindow();
            }
        }
        super.onDetachedFromWindow();
    }
}
