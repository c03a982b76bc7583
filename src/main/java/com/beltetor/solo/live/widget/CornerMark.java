/*
 * A fixed-size square view that fills a triangle in its top-left corner and writes content along
 * the triangle's diagonal. The constructor reads colors, sizes and text from attributes, then
 * builds the path and text position once. onMeasure forces both sides to length, and onDraw only
 * paints what was prepared.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class CornerMark extends View {

    private Path path;
    private Paint textPaint;
    private Paint backgroundPaint;
    private String content;

    private Paint.FontMetricsInt fontMetrics;
    private int length;
    private float textX;
    private float textY;

    public CornerMark(Context context) {
        this(context, null);
    }

    public CornerMark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerMark);
        int markTextColor = a.getColor(R.styleable.CornerMark_markTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.blackColor));
        int markBackgroundColor = a.getColor(R.styleable.CornerMark_markBackgroundColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.yellowBgdColor));
        int markCornerRadius = a.getDimensionPixelSize(R.styleable.CornerMark_markCornerRadius, 0);
        int markTextSize = a.getDimensionPixelSize(R.styleable.CornerMark_markTextSize, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.sp_9));
        // content has no default, so markContent must be set for drawText to get a string.
        content = a.getString(R.styleable.CornerMark_markContent);
        length = a.getDimensionPixelSize(R.styleable.CornerMark_markLength, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_30));
        a.recycle();


        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(markBackgroundColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(markTextColor);
        textPaint.setTextSize(markTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The path runs from (length, 0) left to where the corner starts, around the top-left
        // corner, down to (0, length) and back up the diagonal. Example: length 30 and radius 4
        // give (30,0), (4,0), a curve to (0,4), (0,30), then back to (30,0). With no radius the
        // two short lines add nothing.
        int tempLength = length - markCornerRadius;

        path = new Path();
        path.moveTo(length, 0);
        path.rLineTo(-tempLength, 0);
        if (markCornerRadius > 0) {
            path.rQuadTo(-markCornerRadius, 0, -markCornerRadius, markCornerRadius);
        } else {
            path.rLineTo(-markCornerRadius, 0);
            path.rLineTo(0, markCornerRadius);
        }
        path.rLineTo(0, tempLength);

        path.lineTo(length, 0);
        path.close();

        textX = 0;
        fontMetrics = textPaint.getFontMetricsInt();
        // length over the square root of 2 is half the diagonal. After the -45 degree rotation,
        // the point (0, that) lands on the diagonal's midpoint, (15, 15) for length 30.
        // Subtracting fontMetrics.bottom keeps descenders inside, and centered alignment centers
        // the text there.
        textY = (float) Math.sqrt(2 * length * length) / 2 - fontMetrics.bottom;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, backgroundPaint);
        canvas.rotate(-45);
        canvas.drawText(content, textX, textY, textPaint);
    }
}
