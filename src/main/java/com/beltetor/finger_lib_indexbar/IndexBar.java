/*
 * Shows a vertical column of item views, one inflated per index entity, and turns finger touches
 * into selections. The touch handler reports touching on or off to touch listeners only when it
 * changes, then hit-tests the point against cached child rectangles and selects the item under it
 * with trigger true; setCurrentSelected selects without trigger. Set the layout id, render
 * listener and entity list, then call rebuildItems to create the views.
 */
package com.beltetor.finger_lib_indexbar;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends LinearLayout {

    private List<? extends IndexEntity> indexEntities = new ArrayList<>();
    private int indexItemLayoutId;
    private OnRenderItemListener renderItemListener;

    private List<OnTouchStateListener> touchListeners = new ArrayList<>();
    private List<OnIndexSelectedListener> selectListeners = new ArrayList<>();
    private boolean touching;

    private List<Rect> childRects = new ArrayList<>();

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setEnabled(true);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("ContentValues", "onTouch: " + event.getAction());
                // Only DOWN and MOVE count as touching and any other action ends it, so a drag
                // calls onChange(true) once and onChange(false) once at release.
                boolean newState = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
                if (touching != newState) {
                    touching = newState;
                    for (OnTouchStateListener onTouchStateListener : touchListeners) {
                        onTouchStateListener.onChange(touching);
                    }
                }

                List<Rect> rectList = getChildViewRect();
                for (int i = 0; i < rectList.size(); i++) {
                    // Coordinates are truncated to int, e.g. 12.7 becomes 12; selectItem ignores
                    // the index already selected, so moving within one item notifies nobody again.
                    if (rectList.get(i).contains(new Float(event.getX()).intValue(), new Float(event.getY()).intValue())) {
                        selectItem(i, true);
                    }
                }
                // Returning true consumes the gesture, so the later MOVE and UP events keep coming
                // to this handler.
                return true;
            }
        });
    }

    private int selectedIndex = -1;

    /**
     * Rectangles are measured on the first touch that finds children and are reused until
     * rebuildItems clears them, so later layout changes go unseen before a rebuild.
     */
    private List<Rect> getChildViewRect() {
        if (childRects.size() == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                Rect r = new Rect();
                getChildAt(i).getHitRect(r);
                childRects.add(r);
            }
        }
        return childRects;
    }

    public void setIndexItemLayoutId(int indexItemLayoutId) {
        this.indexItemLayoutId = indexItemLayoutId;
    }


    public void addTouchListener(OnTouchStateListener listener) {
        this.touchListeners.add(listener);
    }

    public void setOnRenderItemViewListener(OnRenderItemListener listener) {
        this.renderItemListener = listener;
    }

    public List<? extends IndexEntity> getIndexEntityList() {
        return this.indexEntities;
    }

    public void setIndexEntityList(List<? extends IndexEntity> indexEntities) {
        this.indexEntities = indexEntities;
    }

    /**
     * Views match indexEntities position for position, which selection relies on when it fetches
     * the entity for a child index; call this again after setIndexEntityList.
     */
    public void rebuildItems() {
        removeAllViews();
        childRects.clear();
        for (IndexEntity entity : indexEntities) {
            View view = LayoutInflater.from(getContext()).inflate(indexItemLayoutId, this, false);
            if (renderItemListener != null) {
                renderItemListener.onRenderItem(view, entity);
            }
            addView(view);
        }

        selectedIndex = -1;
    }

    private void selectItem(int index, boolean isTrigger) {
        // Repeated selection of the same index returns here, so listeners hear only changes.
        if (index == selectedIndex) return;

        // 取消上一个选择的
        if (selectedIndex > -1 && getChildAt(selectedIndex) != null) getChildAt(selectedIndex).setSelected(false);

        // 设置新的选择
        selectedIndex = index;
        final View selectedChild = getChildAt(index);
        if (selectedChild != null) selectedChild.setSelected(true);

        // 执行各种调用
        for (OnIndexSelectedListener listener : selectListeners) {
            // Every select listener receives the new index, its entity and whether a touch caused
            // it.
            listener.onIndexSelected(selectedIndex, indexEntities.get(index), isTrigger);
        }
    }

    // 设置当前的选择
    public void setCurrentSelected(int index) {
        selectItem(index, false);
    }

    public void addSelectListener(OnIndexSelectedListener listener) {
        selectListeners.add(listener);
    }

    public interface OnTouchStateListener {
        void onChange(boolean touching);
    }

    public interface OnRenderItemListener {
        void onRenderItem(View pivotView, IndexEntity entity);
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index, IndexEntity entity, boolean trigger);
    }
}
