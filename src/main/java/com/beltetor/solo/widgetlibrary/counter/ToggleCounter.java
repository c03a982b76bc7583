package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Counter for an on/off action (praise, collect). superClick does the counter's own part of a
 * tap: it flips the selected state and moves the count by one, before the caller sends the
 * request.
 */
public abstract class ToggleCounter extends BaseCounter {

    public ToggleCounter(Context context) {
        super(context);
    }

    public ToggleCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void superClick() {
        boolean nowSelected = !isSelected();
        setSelected(nowSelected);
        if (nowSelected) {
            setCount(count + 1);
        } else if (count > 0) {
            setCount(count - 1);
        }
    }
}
