/*
 * Detects the soft keyboard from this layout's own size changes and reports them to one
 * InputMethodListener; EntertainLiveContainer sets itself as the listener on its root layout.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 监听键盘的弹起和收起
 * 宽度不变（或只相差导航栏高度）且高度变化超过屏幕高度的四分之一时，视为键盘弹起或收起
 */
public class KeyboardWatcherRelativeLayout extends RelativeLayout {

    private InputMethodListener inputMethodListener;

    public void setInputMethodListener(InputMethodListener inputMethodListener) {
        this.inputMethodListener = inputMethodListener;
    }

    public KeyboardWatcherRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardWatcherRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardWatcherRelativeLayout(Context context, AttributeSet attrs, int defstyleattr) {
        super(context, attrs, defstyleattr);
    }

    /**
     * For example, with a 1920-pixel screen the threshold is 480. A shrink from 1800 to 1000 (800)
     * reports shown, growing back reports hidden, and a 300-pixel change reports nothing. Without
     * a listener no callback is made.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 第一次加载的时候，宽度会变化，这时候不能触发键盘事件
        if (w == oldw || Math.abs(w - oldw) == DisplayUtils.getNavigationBarHeight()) {
            if (inputMethodListener != null && Math.abs(h - oldh) > DisplayUtilDoNotUseEverAgin.getScreenHeight(getContext()) / 4) {
                if (h > oldh) {
                    // 键盘收起
                    inputMethodListener.onKeyboardHidden();
                } else {
                    // 键盘弹起
                    inputMethodListener.onKeyboardShown();
                }
            }
        }
    }

    public interface InputMethodListener {

        void onKeyboardHidden();

        void onKeyboardShown();
    }
}
