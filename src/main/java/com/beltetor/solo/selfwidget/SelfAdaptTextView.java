package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Single-line text view that shrinks its text size until the text fits its width.
 */
public class SelfAdaptTextView extends AppCompatTextView {

    private float maxTextSize;

    private final Paint testPaint = new Paint();

    public SelfAdaptTextView(Context context) {
        this(context, null);
    }

    public SelfAdaptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(String text, int textWidth) {
        if (textWidth <= 0 || text == null || maxTextSize <= 0) {
            return;
        }
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        float trySize = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(trySize);
        while (trySize > 1 && testPaint.measureText(text) > availableWidth) {
            trySize -= 1;
            testPaint.setTextSize(trySize);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
