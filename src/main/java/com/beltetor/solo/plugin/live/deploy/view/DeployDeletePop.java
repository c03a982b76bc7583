/*
 * Fixed-size custom view that draws a dark rounded bubble with a diamond tip pointing down, and
 * white centred text over it. onMeasure forces the dp_60 by dp_45 size whatever the parent's
 * constraints are, and stores the size that onDraw then uses.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.beltetor.library.util.PathUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class DeployDeletePop extends View {

    private int width;
    private int height;

    private final String label = "";

    private int cornerRadius;

    private int textHeight;

    private Paint paint;

    private int arrowSize;


    public DeployDeletePop(Context context) {
        super(context);

        paint = new Paint();
        paint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.dp_14));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        Rect labelRect = new Rect();
        paint.getTextBounds(label, 0, label.length() ,labelRect);
        textHeight = labelRect.height();

        cornerRadius = DisplayUtils.getDimensionPx(R.dimen.dp_3);
        arrowSize = DisplayUtils.getDimensionPx(R.dimen.dp_10);
    }

    /**
     * width and height are set only here, so onDraw relies on a measure pass having run first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = DisplayUtils.getDimensionPx(R.dimen.dp_60);
        height = DisplayUtils.getDimensionPx(R.dimen.dp_45);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec
                .EXACTLY),MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(DisplayUtils.getColorValue(R.color.blackColor));
        // The bubble fills the full width and all but the bottom arrowSize of the height, which
        // leaves room for the tip.
        Path bubblePath = PathUtils.roundedRectPath(0,0,width,height - arrowSize,
                cornerRadius,cornerRadius,true,true);
        canvas.drawPath(bubblePath,paint);

        canvas.save();
        // Rotating the rectangle x 3a..5a, y -a..a by 45 degrees about the origin gives a diamond
        // centred near (2.83a, 2.83a) with tips 1.41a away. With a at 10dp and height at 45dp, the
        // bubble ends at 3.5a and the lowest tip reaches about 4.24a, below the bubble but inside
        // the 4.5a view.
        canvas.rotate(45);
        canvas.drawRect(arrowSize * 3,-1 * arrowSize,arrowSize * 5,arrowSize,paint);
        canvas.restore();

        // Text is drawn last, in white, centred on width / 2 because of Align.CENTER, with its
        // baseline set textHeight plus three corner radii from the top.
        paint.setColor(DisplayUtils.getColorValue(R.color.white));
        canvas.drawText(label,width /2,textHeight + cornerRadius * 3,paint);

    }
}
