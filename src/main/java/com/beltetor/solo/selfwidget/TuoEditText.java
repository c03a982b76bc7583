package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text that can measure its input with wide characters (Chinese and other non-ASCII
 * characters) counted as more than one unit, as the server limits lengths that way.
 */
public class TuoEditText extends AppCompatEditText {

    public TuoEditText(Context context) {
        super(context);
    }

    public TuoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Length of the text where each non-ASCII character counts wideCharWeight and every other
     * character counts 1. For example "ab中" with weight 2 gives 4.
     */
    public int getInputLength(int wideCharWeight) {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 127 ? wideCharWeight : 1;
        }
        return length;
    }
}
