/*
 * Draws a round badge scaled to its measured width: a white outer ring, a white filled inner disk
 * and black centred text. The text is either a string set by the caller or the totalTime number
 * with "min" under it; setTotalTime clears the string so the number shows again.
 */
package com.beltetor.solo.selfwidget.chengwa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.ScreenUtils;

public class TrainingTotalTimeWidget extends View {
    public long totalTime;
    private String text;

    public long getTotalTime() {
        return totalTime;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTotalTime(long totalTime) {
        this.text = null;
        this.totalTime = totalTime;
        invalidate();
    }

    public TrainingTotalTimeWidget(Context context) {
        super(context);
        init();
    }

    public TrainingTotalTimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Sizes come from a 240-unit design grid: at width 240 the ring stroke is 2 and the inner
        // radius is 100; at width 480 they double to 4 and 200.
        int cycleStrokeWidth = (int) (measuredWidth * 1.0f / 240 * 2);
        int cycleRadius = (int) (measuredWidth * 1.0f / 240 * 200 / 2);

        //外围圆圈
        paint.setColor(ScreenUtils.getColor(android.R.color.white));
        paint.setStrokeWidth(cycleStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The ring radius is half the width minus one stroke width, for example 120 - 2 = 118 at
        // width 240.
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, measuredWidth / 2 - cycleStrokeWidth, paint);
        //内部圆圈
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, cycleRadius, paint);
        //内部文字
        paint.setColor(ScreenUtils.getColor(android.R.color.black));
        paint.setTextAlign(Paint.Align.CENTER);
        float textSize = measuredWidth * 1.0f / 240 * 45;
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the baseline vertically, since fm.top is negative; it is computed from the
        // size-45 metrics and reused for the smaller custom text.
        int yPos = (measuredHeight - fm.bottom - fm.top) / 2;
        if (StringUtils2.isNotEmpty(text)) {
            paint.setTextSize(measuredWidth * 1.0f / 240 * 35);
            canvas.drawText(text, measuredWidth / 2, yPos, paint);
        } else {
            canvas.drawText(String.valueOf(totalTime), measuredWidth / 2, yPos, paint);
            //min字母
            int minMarginTop = (int) (measuredWidth * 1.0f / 240 * 35);
            paint.setTextSize(measuredWidth * 1.0f / 240 * 20);
            canvas.drawText("min", measuredWidth / 2, yPos + minMarginTop, paint);
        }
    }
}
