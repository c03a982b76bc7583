/*
 * Custom view that draws one line of white text, centered vertically, starting at sp2px(40) and
 * shrinking by 10 px per step until it fits the width minus a sp2px(20) slot. It can also draw a
 * fixed-size currency sign before the text or a discount character after it. setText and
 * setFixType only store state, and onDraw reads that state on every pass. setText requests a
 * redraw only for non-empty text, and setFixType never requests one.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.pgc.R;

public class MutilSizeColorText extends View{

    /**
     * Chooses where onDraw puts the extra character; value and message are carried but the drawing
     * code reads neither.
     */
    public enum FixType{
        non(-1,"未知类型"),
        prefix(0,"金额"),
        suffix(1, "折扣");

        private int value;
        private String message;
        FixType(int value, String msg){
            this.value = value;
            this.message = msg;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public MutilSizeColorText(Context context) {
        super(context);
        init();
    }

    public MutilSizeColorText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){}

    /**
     * Defaults to non, so text is drawn centered with no extra character until setFixType is
     * called.
     */
    private FixType fixType = FixType.non;

    private String text = "";

    /**
     * Empty text is stored without invalidate, so the previous drawing stays until the view
     * redraws for some other reason.
     */
    public void setText(String text){
        this.text = text;
        if (StringUtils2.isNotEmpty(text))
            invalidate();
    }

    public void setPrefixType(FixType prefixType) {
    }

    public void setFixType(FixType fixType){
        this.fixType = fixType;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // sp
        float primaryTextSize = DisplayUtils.sp2px(40);
        // 前缀符号 尺寸不变
        float fixedTextSize = DisplayUtils.sp2px(20);
        // Room left for the main text after one fixed-size slot is reserved for the extra
        // character; the slot is reserved in the non mode too.
        float contentWidth = width - fixedTextSize;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DisplayUtils.getColorValue(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(primaryTextSize);

        float textSize = primaryTextSize;
        // Shrinks the size by 10 px until the text fits contentWidth. For example, at 120 px a 300
        // px text against 250 px of room is retried at 110, then 100, and so on. If the size would
        // drop below zero it is pinned at 10 px and the loop stops. Empty text measures 0, so the
        // loop is skipped.
        while (paint.measureText(text, 0, text.length()) > contentWidth){
            textSize -= 10;
            if (textSize < 0){
                paint.setTextSize(10);
                break;
            }
            paint.setTextSize(textSize);
        }

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Baseline that centers the glyph box vertically, where top is negative and bottom
        // positive. For example, height 100, top -30 and bottom 8 give (100-8+30)/2 = 61, which
        // puts the box midpoint at 61-11 = 50.
        int textStartLine = (height - metricsInt.bottom - metricsInt.top) / 2;

        // Measured at the final shrunk size; the prefix and suffix cases use it to right-align the
        // text.
        float textWidth = paint.measureText(text, 0, text.length());

        switch (fixType) {
            case non: {
                canvas.drawText(text, width / 2, textStartLine, paint);
                break;
            }
            case prefix: {
                // With CENTER alignment x is the text's center, so width - textWidth/2 puts the
                // text's right edge on the view's edge.
                canvas.drawText(text, width - textWidth / 2f, textStartLine, paint);
                paint.setTextSize(fixedTextSize);
                // Drawn at the smaller size, centered half a slot left of the main text's left
                // edge, on the baseline computed for the larger size.
                canvas.drawText("￥", width - textWidth - fixedTextSize / 2f, textStartLine, paint);
                break;
            }
            case suffix: {
                // The text's right edge sits at contentWidth, which leaves the last fixedTextSize
                // pixels free for the character.
                canvas.drawText(text, contentWidth - textWidth / 2f, textStartLine, paint);
                paint.setTextSize(fixedTextSize);
                // (width + contentWidth)/2 is the center of the reserved slot at the right end.
                canvas.drawText("折", (width + contentWidth) / 2f, textStartLine, paint);
                break;
            }
        }
    }
}
