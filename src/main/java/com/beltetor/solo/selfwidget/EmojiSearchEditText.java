/*
 * A SearchEditText subclass that adds no behaviour; its three constructors pass the context,
 * attributes and default style straight to the superclass.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiSearchEditText extends SearchEditText {

    public EmojiSearchEditText(Context context) {
        super(context);
    }

    public EmojiSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiSearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
