/*
 * A TextView that paints a filled shape behind its text, with each corner rounded or square as set
 * by attributes. The shape is rebuilt from the current size on every draw. It is painted only
 * while the text is not blank, so empty text shows no background. setBackgroundColor changes the
 * fill paint rather than the view background.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

public class CornerRounded extends TextView {

    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;
    private float cornerRadius;
    private Path roundedPath;
    private Paint paint;
    private int cornerAlpha;

    public CornerRounded(Context context) {
        this(context, null);
    }

    public CornerRounded(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerRounded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerRounded);
        cornerTopLeft = a.getBoolean(R.styleable.CornerRounded_topLeft, false);
        cornerTopRight = a.getBoolean(R.styleable.CornerRounded_topRight, false);
        cornerBottomLeft = a.getBoolean(R.styleable.CornerRounded_bottomLeft, false);
        cornerBottomRight = a.getBoolean(R.styleable.CornerRounded_bottomRight, false);
        cornerRadius = a.getDimensionPixelSize(R.styleable.CornerRounded_cornerRadius, 0);
        int cornerBackground = a.getColor(R.styleable.CornerRounded_cornerBackground, DisplayUtils.getColorValue(R.color.white));
        // cornerAlpha is kept so the same alpha is reapplied whenever the fill color changes.
        cornerAlpha = a.getColor(R.styleable.CornerRounded_cornerAlpha, 0xFF);
        a.recycle();

        paint = new Paint();
        paint.setColor(cornerBackground);
        paint.setAlpha(cornerAlpha);
        paint.setAntiAlias(true);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // setColor replaces the alpha, so cornerAlpha is set again afterwards; invalidate repaints
        // with the new fill.
        paint.setColor(color);
        paint.setAlpha(cornerAlpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (StringUtils2.isNotBlank(getText().toString())) {
            canvas.drawPath(getRoundedRectPath(), paint);
        }
        // Drawing the text after the path keeps it on top of the fill.
        super.onDraw(canvas);
    }

    private Path getRoundedRectPath() {
        roundedPath = new Path();

        float width = getWidth();
        float height = getHeight();
        float tempCornerRadius = cornerRadius;
        float tempCornerRadiusY = cornerRadius;

        // The radius is clamped to half the width and, separately, to half the height, so a short
        // view gets elliptical corners. Example: 100 by 20 with radius 15 gives 15 across and 10
        // down, a 70-long straight top and no straight sides.
        if (tempCornerRadius > width / 2) {
            tempCornerRadius = width / 2;
        }
        if (tempCornerRadiusY > height / 2) {
            tempCornerRadiusY = height / 2;
        }


        float widthMinusCorners = (width - (2 * tempCornerRadius));
        float heightMinusCorners = (height - (2 * tempCornerRadiusY));


        // The path starts on the right edge below the top-right corner and goes counter-clockwise
        // around the view. A square corner is two straight lines meeting at the view's corner, and
        // a rounded one is a curve controlled by that corner.
        roundedPath.moveTo(width, tempCornerRadiusY);
        if (cornerTopRight) {
            roundedPath.rQuadTo(0, -tempCornerRadiusY, -tempCornerRadius, -tempCornerRadiusY);
        } else {
            roundedPath.rLineTo(0, -tempCornerRadiusY);
            roundedPath.rLineTo(-tempCornerRadius, 0);
        }

        roundedPath.rLineTo(-widthMinusCorners, 0);
        if (cornerTopLeft) {
            roundedPath.rQuadTo(-tempCornerRadius, 0, -tempCornerRadius, tempCornerRadiusY);
        } else {
            roundedPath.rLineTo(-tempCornerRadius, 0);
            roundedPath.rLineTo(0, tempCornerRadiusY);
        }
        roundedPath.rLineTo(0, heightMinusCorners);

        if (cornerBottomLeft) {
            roundedPath.rQuadTo(0, tempCornerRadiusY, tempCornerRadius, tempCornerRadiusY);
        } else {
            roundedPath.rLineTo(0, tempCornerRadiusY);
            roundedPath.rLineTo(tempCornerRadius, 0);
        }

        roundedPath.rLineTo(widthMinusCorners, 0);
        if (cornerBottomRight) {
            roundedPath.rQuadTo(tempCornerRadius, 0, tempCornerRadius, -tempCornerRadiusY);
        } else {
            roundedPath.rLineTo(tempCornerRadius, 0);
            roundedPath.rLineTo(0, -tempCornerRadiusY);
        }

        roundedPath.rLineTo(0, -heightMinusCorners);

        roundedPath.close();
        return roundedPath;
    }
}
