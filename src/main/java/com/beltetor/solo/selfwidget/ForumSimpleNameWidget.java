/*
 * Draws a filled circle as wide as the view with the given text centred on it in white. The fill
 * color comes from a view tag; on the first draw without one, the shared static counter picks the
 * next palette color and stores it in the tag, so later redraws keep the same color.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

public class ForumSimpleNameWidget extends View {
    /**
     * Shared by every instance, so widgets drawn one after another take successive palette colors.
     */
    public static int colorIndex = 0;

    private int[] palette = {0xff70e1bd, 0xffdcbcff, 0xffbce3ff, 0xfff4aebb, 0xffffc742};
    private String text;

    public ForumSimpleNameWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumSimpleNameWidget(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;

        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        //去锯齿
        paint.setAntiAlias(true);

        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);

        if (getTag(R.id.viewColor) != null) {
            paint.setColor(((Integer) getTag(R.id.viewColor)).intValue());
        } else {
            // Incremented before use, so with the counter at 0 the first widget gets palette[1].
            colorIndex++;
            int viewColor = palette[colorIndex % palette.length];
            paint.setColor(viewColor);
            setTag(R.id.viewColor, viewColor);
        }

        canvas.drawCircle(w / 2, h / 2, w / 2, paint);

        paint.setColor(DisplayUtils.getColorValue(R.color.white));


        paint.setTextAlign(Paint.Align.CENTER);

        float textSize = DisplayUtils.dp2px(18.0F);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // fm.top is negative, so this centres the text box vertically; e.g. height 100, top -20
        // and bottom 5 give a baseline of 57.
        int baseLine = (h - fm.bottom - fm.top) / 2;
        if (StringUtils2.isNotEmpty(text)) {
            canvas.drawText(text, w / 2, baseLine, paint);
        }

    }
}
