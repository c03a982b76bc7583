package com.beltetor.liverewardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for the gift combo count: the text is drawn with an outline under its fill so it
 * stays readable over the live video.
 */
public class MagicTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.WHITE;

    private float strokeWidth;
    private boolean drawingStroke;

    public MagicTextView(Context context) {
        super(context);
        init(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the outline pass draws the same text widened by the stroke in the outline colour, the
        // second pass draws the normal fill on top
        int fillColor = getCurrentTextColor();
        Paint paint = getPaint();
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(STROKE_COLOR);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColor(fillColor);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor during onDraw would ask for another frame; skip it while drawing
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
