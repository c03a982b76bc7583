/*
 * An EditText that, once setInputLimit receives a positive limit, trims its content to that many
 * characters and draws a "current/limit" counter in small right-aligned text at its bottom-right
 * corner. setupView prepares the paint, padding, gravity and trimming watcher. onMeasure and
 * onLayout record the view's size, which onDraw uses to place the counter.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.host.R;

/**
 * 带有字数限制的输入框
 */
public class EditTextWithTextCount extends EditText {

    private int viewBottom;
    private int viewRight;
    private Paint textPaint;
    private final String countFormat = "%s/%d";
    private int textHeight;
    private int margin;
    /**
     * A value of 0 means no limit: no trimming happens and no counter is drawn.
     */
    private int inputLimit = 0;

    public EditTextWithTextCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public EditTextWithTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public EditTextWithTextCount(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        textPaint = new TextPaint();
        textPaint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_9));
        textPaint.setColor(DisplayUtils.getColorValue(R.color.deepSplitColor));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        Rect rect = new Rect();
        textPaint.getTextBounds(countFormat, 0, countFormat.length(), rect);
        // Measured from the format string itself rather than from any real counter text.
        textHeight = rect.height();
        margin = DisplayUtils.getDimensionPx(R.dimen.dp_5);
        int padding = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.START);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: with a limit of 10 and 14 characters pasted, characters 10 to 14 are
                // deleted. The delete triggers afterTextChanged again, but the length then equals
                // the limit, so the second pass stops.
                if (inputLimit > 0) {
                    if (s.length() > inputLimit) {
                        s.delete(inputLimit, s.length());
                    }
                }
            }
        });
    }

    /**
     * Values of 0 or less are ignored, so a limit cannot be removed through this method once it is
     * set.
     */
    public void setInputLimit(int inputLimit) {
        if (inputLimit > 0) {
            this.inputLimit = inputLimit;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the count is drawn in view coordinates, so keep width and height
        viewRight = right - left;
        viewBottom = bottom - top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A provisional height; onLayout replaces it with the actual height once the view is laid
        // out.
        viewBottom = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inputLimit > 0) {
            // Example: with a limit of 100 and 37 characters, the counter reads "37/100". Because
            // the paint is right-aligned, x is the right edge minus the margin. Adding getScrollY
            // keeps the baseline at the visible bottom while the content scrolls.
            canvas.drawText(String.format(countFormat, getText().toString().length(), inputLimit), viewRight - margin
                    , getScrollY() + viewBottom - margin, textPaint);
        }
    }
}
