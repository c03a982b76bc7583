/*
 * Links an IndexBar to a tips view: the tips appear while the bar is touched and slide to the
 * height of the item a touch selects. Both setters try to register the listeners, which happens
 * only once both views are set.
 */
package com.beltetor.finger_lib_indexbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * IndexBar 的容器类，内部可以放indexBar和indexBarTips。这样的话容器可以方便两者之间的联动
 */
public class IndexBarContainer extends RelativeLayout {

    private IndexBar indexBar;
    private DefaultIndexBarTips indexBarTips;

    public IndexBarContainer(Context context) {
        super(context);
    }

    public IndexBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexBar(IndexBar indexBar) {
        this.indexBar = indexBar;
        bindListeners();
    }

    public void setIndexBarTips(DefaultIndexBarTips indexTipsLayout) {
        this.indexBarTips = indexTipsLayout;
        bindListeners();
    }

    private void bindListeners() {
        // Each call after both are set registers one more pair of listeners.
        if (indexBarTips == null || indexBar == null) return;

        indexBar.addTouchListener(new IndexBar.OnTouchStateListener() {
            @Override
            public void onChange(boolean touching) {
                if (indexBarTips != null) {
                    // INVISIBLE hides the tips but keeps their layout space.
                    indexBarTips.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        indexBar.addSelectListener(new IndexBar.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index, IndexEntity entity, boolean isTrigger) {
                if (!isTrigger) return;

                // The tips' screen rectangle is measured once, before any translation, and reused
                // as the resting position.
                if (tipsRect == null) {
                    tipsRect = new Rect();
                    indexBarTips.getGlobalVisibleRect(tipsRect);
                }

                Rect itemRect = new Rect();
                indexBar.getChildAt(index).getGlobalVisibleRect(itemRect);
                indexBarTips.setText(entity);
                // Centers the tips on the item: item center 400 and tips center 250 give
                // translation 150.
                indexBarTips.setTranslationY(itemRect.centerY() - tipsRect.centerY());
            }
        });
    }


    private Rect tipsRect;
}
