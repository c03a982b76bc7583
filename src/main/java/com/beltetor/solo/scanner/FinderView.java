/*
 * Draws the scanning overlay: a dark mask around a centred square frame, optional corner marks, an
 * optional result bitmap and a laser line that moves down and up inside the frame. onMeasure sizes
 * the frame from the view's shorter side. onDraw paints everything and schedules a redraw of the
 * frame area every 100 ms, which keeps the laser moving. DecodeHandler reads the width and height
 * ratios to crop camera frames to the same window.
 */
package com.beltetor.solo.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class FinderView extends View {

    private static final float FRAME_SIZE_RATIO = 0.773f;  //扫描框总 大小 占 最小边长度 比例
    private static final float CORNER_SIZE_RATIO = 0.133f;  //边角 长度 占 最小边 比例


    private Paint cornerPaint;
    private Paint maskPaint;

    private Paint framePaint;

    private Bitmap laserBitmap;
    private Bitmap resultBitmap;

    private float frameSize;  //扫描框总大小
    private float cornerLength;   //四角长度
    private float cornerThickness;  //边角厚度
    private int laserWidth;
    private int laserHeight;

    /**
     * -1 until an exact width spec is measured. onDraw draws nothing while either is -1.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * The laser's offset below its starting position and its change per draw. The step's sign
     * flips at the frame's top and bottom.
     */
    private int laserOffset = 1;
    private int laserStep = 5;

    private RectF frameRect;
    private RectF laserRect;

    private Context context;
    
    //外部设置的参数
    private boolean needCorner = true;  //是否需要边角
    /**
     * Field initialisers run before the constructors call initView, so the corner paint starts
     * with this colour.
     */
    private int cornerColor = getResources().getColor(R.color.colorRed);  //默认边角颜色，红色
    private int laserResId = R.drawable.laser_line;


    public FinderView(Context context) {
        super(context);
        initView(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setNeedCorner(boolean needCorner) {
        this.needCorner = needCorner;
    }

    public void setCornerColor(@ColorInt int cornerColor) {
        this.cornerColor = cornerColor;
        // Any value other than -1 reaches the paint. A -1 from CaptureFragment.newInstance() keeps
        // the current colour.
        if (cornerPaint != null && cornerColor != -1) {
            cornerPaint.setColor(cornerColor);
        }
    }

    public void setIsRedScanLine(boolean isRedScanLine) {
        // The laser bitmap is decoded again and laserRect cleared, so the next onDraw scales the
        // new image to the frame.
        laserResId = isRedScanLine ? R.drawable.laser_line : R.drawable.laser_line_blue;
        laserBitmap = BitmapFactory.decodeResource(context.getResources(), laserResId);
        laserHeight = laserBitmap.getHeight();
        laserWidth = laserBitmap.getWidth();
        laserRect = null;
    }

    private void initView(Context context) {
        this.context = context;
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(cornerColor);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(getResources().getColor(R.color.viewfinder_mask));

        frameRect = new RectF();

        laserBitmap = BitmapFactory.decodeResource(context.getResources(), laserResId);
        laserHeight = laserBitmap.getHeight();
        laserWidth = laserBitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(viewHeight == -1 || viewWidth == -1 || frameRect == null)) {
            //draw frame border(4 corner)
            canvas.save();
            // The top-left corner is drawn, then the canvas turns 90 degrees about the view centre
            // three times. Because the frame is square and centred, each turn lands the same shape
            // on the next corner.
            if (needCorner) {
                drawCorners(canvas);
                canvas.rotate(90, viewWidth / 2, viewHeight / 2);
                drawCorners(canvas);
                canvas.rotate(90, viewWidth / 2, viewHeight / 2);
                drawCorners(canvas);
                canvas.rotate(90, viewWidth / 2, viewHeight / 2);
                drawCorners(canvas);
                canvas.restore();
            }
            //draw mask area
            //top area
            canvas.drawRect(0, 0, viewWidth, frameRect.top, maskPaint);
            //left area
            canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
            //right area
            canvas.drawRect(frameRect.right, frameRect.top, viewWidth, frameRect.bottom, maskPaint);
            //bottom area
            canvas.drawRect(0, frameRect.bottom, viewWidth, viewHeight, maskPaint);

            // A non-null result bitmap is drawn at the view's top-left corner over the mask until
            // setResult(null) clears it.
            if (resultBitmap != null) {
                canvas.drawBitmap(resultBitmap, 0, 0, null);
            }

            //draw scan line
            if (laserRect == null) {
                computeLaserRect();
            }
            canvas.save();
            // Example, frame 834.8 high: the offset rises by 5 per draw from 1 until it reaches
            // 836, then the step becomes -5 and it falls until it drops to 0 or below, then turns
            // again.
            laserOffset += laserStep;
            if (laserOffset <= 0 || laserOffset >= frameRect.height()) laserStep = -laserStep;
            canvas.translate(0, laserOffset);
            canvas.drawBitmap(laserBitmap, null, laserRect, null);
            canvas.restore();
            // Only the frame area is invalidated, every 100 ms, so the laser animates at about ten
            // frames per second.
            postInvalidateDelayed(
                    100,
                    Math.round(frameRect.left),
                    Math.round(frameRect.top),
                    Math.round(frameRect.right),
                    Math.round(frameRect.bottom));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only an EXACTLY width spec updates the sizes and frame. Under other modes they keep
        // their previous values.
        if (MeasureSpec.EXACTLY == wSpecMode) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            // The frame is sized from the smaller side, so the square frame fits. For 1080x1920
            // the frame is 834.8 with top 542.6 and left 122.6.
            int minSide = viewWidth;
            if (viewHeight < viewWidth) {
                minSide = viewHeight;
            }

            frameSize = FRAME_SIZE_RATIO * minSide;
            cornerLength = CORNER_SIZE_RATIO * minSide;
            // The thickness is one fifth of the corner length, for example 143.6 and 28.7 when the
            // short side is 1080.
            cornerThickness = cornerLength / 5f;

            frameRect.top = viewHeight / 2 - frameSize / 2;
            frameRect.bottom = viewHeight / 2 + frameSize / 2;
            frameRect.left = viewWidth / 2 - frameSize / 2;
            frameRect.right = viewWidth / 2 + frameSize / 2;
        }
    }

    private void drawCorners(Canvas canvas) {
        //left corner
        canvas.drawRect(
                frameRect.left,
                frameRect.top,
                frameRect.left + cornerThickness,
                frameRect.top + cornerLength,
                cornerPaint);
        canvas.drawRect(
                frameRect.left,
                frameRect.top,
                frameRect.left + cornerLength,
                frameRect.top + cornerThickness,
                cornerPaint);
    }

    private void computeLaserRect() {
        laserRect = new RectF();
        laserRect.left = frameRect.left;
        laserRect.right = frameRect.left + frameRect.width();

        // The laser image keeps its aspect ratio while being stretched to the frame width. For
        // example, a 400x10 image across an 834.8 frame is 20.9 high. It is centred on the frame's
        // top edge, and the translate in onDraw moves it down from there.
        float laserSizeInRect = frameRect.width() / laserWidth * laserHeight;
        laserRect.top = frameRect.top - laserSizeInRect / 2;
        laserRect.bottom = frameRect.top + laserSizeInRect / 2;
    }

    /**
     * invalidate() makes the new bitmap show on the next draw.
     */
    public void setResult(Bitmap bitmap) {
        this.resultBitmap = bitmap;
        invalidate();
    }

    /**
     * Valid only after onMeasure. A 1080x1920 view gives 834.8/1080 = 0.773 here and 834.8/1920,
     * about 0.435, for the height rate.
     */
    public float getWidthRate() {
        return frameRect.width() / viewWidth;
    }

    public float getHeightRate() {
        return frameRect.height() / viewHeight;
    }

}
