/*
 * A touch dial that sets the tempo and toggles playback. onDraw paints a fixed scale image, a ring
 * image turned to the last touch angle, and a play or pause image at the center. onTouchEvent
 * turns finger motion inside the ring into angle steps. getCurrentBpms converts those steps into a
 * BPM value, which is reported through LoopListener.onBpmChanged, and a release over the center
 * flips the play state and reports onPlayToggled. centerX and centerY come from onMeasure, so
 * drawing and every hit test assume measure has run. A controller must be set before the first
 * drag or tap, because it is called without a null check.
 */
package com.garvarel.metronome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvarel.R;
import com.garvarel.base.InstrumentToolBaseView;

/**
 * 控制bpm的转盘
 * 拖动方法可以改变bpm
 * 点击中间区域会有播放效果
 * x,y坐标根据绝对中心为(0,0)的坐标系标准
 */
public class BpmsCtrlLoop extends View {
    private LoopListener controller;
    private Bitmap loopBitmap;
    private Bitmap playBitmap, pauseBitmap;
    private Bitmap scaleBitmap;
    private int playWidth, loopWidth, loopHeight, scaleWidth;
    private boolean playing = false;
    /**
     * BPM change per full turn: a drag of 2π radians adds or removes 50 BPM.
     */
    private int sensitivity = 50;//灵敏度
    /**
     * Radians measured clockwise from straight up, as computeAngle returns them. previousAngle
     * holds the sample before the current one and serves only to form the step in getCurrentBpms.
     */
    private double previousAngle = 0, currentAngle = 0;
    private double bpms = 60;
    /**
     * Bitmaps are drawn at their decoded size; this factor only sizes the view in onMeasure.
     */
    private float scale = InstrumentToolBaseView.widthScale;//图片缩放比例

    public BpmsCtrlLoop(Context context) {
        super(context);
    }

    public BpmsCtrlLoop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();

    }

    private void initBitmaps() {
        paint = new Paint();
        paint.setAntiAlias(true);
        loopBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.metro_loop);
        playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.metro_play);
        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.metro_pause);
        scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.metro_scale);
        loopWidth = loopBitmap.getWidth();
        loopHeight = loopBitmap.getHeight();
        playWidth = playBitmap.getWidth();
        scaleWidth = scaleBitmap.getWidth();
    }

    private Paint paint;

    /**
     * 转盘旋转角度处理
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the view center, so each bitmap is placed by half its width around
        // (0,0).
        canvas.translate(centerX, centerY);
        canvas.drawBitmap(scaleBitmap, -scaleWidth / 2, -scaleWidth / 2, paint);
        // Only the ring is rotated; save and restore keep the scale and the play/pause image
        // upright. The rotation is currentAngle minus a quarter turn, so a finger straight up
        // (angle 0) draws the ring at -90°.
        canvas.save();
        canvas.rotate((float) Math.toDegrees(currentAngle - Math.PI / 2), 0, 0);
        canvas.drawBitmap(loopBitmap, -loopWidth / 2, -loopWidth / 2, paint);
        canvas.restore();
        if (playing) {
            canvas.drawBitmap(pauseBitmap, -playWidth / 2, -playWidth / 2, paint);
        } else {
            canvas.drawBitmap(playBitmap, -playWidth / 2, -playWidth / 2, paint);
        }
        super.onDraw(canvas);
    }

    boolean dragging;
    float centerX, centerY;
    float angle;

    /**
     * 圆环点击和拖动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A drag can begin only between the play button's half-width and the ring's
                // half-height. The angle is taken here so the first MOVE measures its step from
                // the touch point, not from the last drag.
                if (isInRing(event.getX(), event.getY()) && isEnabled()) {
                    dragging = true;
                    currentAngle = computeAngle(event.getX(), event.getY());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging && isEnabled()) {
                    previousAngle = currentAngle;
                    currentAngle = computeAngle(event.getX(), event.getY());
                    bpms = getCurrentBpms();
                    controller.onBpmChanged(bpms);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Play toggles on any release inside the button square, even one that ends a drag.
                if (isOnPlayButton(event.getX(), event.getY())) {
                    playing = !playing;
                    invalidate();
                    controller.onPlayToggled(playing);
                }
                dragging = false;
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * 根据转盘角度变化计算新的bpm
     */
    private double getCurrentBpms() {
        double diff = currentAngle - previousAngle;
        double absAngleChange = Math.abs(diff);
        // Example: a clockwise step of a quarter turn (π/2) gives 50 × 0.25 = 12.5 BPM.
        double bpmChange = sensitivity * diff / 2 / Math.PI;
        // Crossing the 0/2π seam makes one step jump by almost 2π. Any step over 3 radians is
        // therefore dropped and the value stays.
        if (absAngleChange > 3) {//到达转盘角度断点时,防止跳跃
            return bpms;
        }
        // Limits are checked before the step is added. So 495 plus a 12.5 step lands at 507.5, and
        // the next clockwise step pins it to 500; 30 works the same way going down.
        if (isForward(absAngleChange, diff)) {//判断是否是顺时针
            if (bpms >= 500) {
                bpms = 500;
                return bpms;
            }
        } else {
            if (bpms <= 30) {
                bpms = 30;
                return bpms;
            }
        }
        bpms += bpmChange;
        return bpms;
    }

    /**
     * 计算角度
     */
    private float computeAngle(float x, float y) {
        // The arctangent of horizontal over upward offset gives the angle from straight up, and
        // the quadrant fixes map it clockwise into 0 to 2π. Example: a point 10 px left of and 10
        // px above the center gives atan(-1) = -π/4, plus 2π = 7π/4.
        angle = (float) Math.atan((x - centerX) / (centerY - y));
        if (x > centerX && y > centerY) {
            angle += Math.PI;
        } else if (x < centerX && y > centerY) {
            angle += Math.PI;
        } else if (x < centerX && y < centerY) {
            angle += 2 * Math.PI;
        }
        return angle;
    }

    /**
     * 是否在开始暂停键处
     */
    private boolean isOnPlayButton(float x, float y) {
        float diffX = Math.abs(centerX - x);
        float diffY = Math.abs(centerY - y);
        // A square hit test reaching half a play-button width each way from the center.
        return diffX <= playWidth / 2 & diffY <= playWidth / 2;
    }

    /**
     * 处理圆环上的点击事件
     */
    private boolean isInRing(float x, float y) {
        float diffX = centerX - x;
        float diffY = centerY - y;
        float innerRadius = playWidth / 2;
        // Both radii are in decoded bitmap pixels and are not multiplied by scale.
        float outerRadius = loopHeight / 2;
        double distance = Math.sqrt(diffX * diffX + diffY * diffY);
        return innerRadius <= distance && distance <= outerRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested specs are overridden: the view is always a 520 × scale square. For
        // example, scale 1.5 gives 780 × 780 with the center at (390, 390).
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height, width;
        float modelWidth = 520;
        float modelHeight = 520;
        height = (int) (modelWidth * scale);
        width = (int) (modelHeight * scale);
        centerX = width / 2;
        centerY = height / 2;
        setMeasuredDimension(width, height);
    }

    public interface LoopListener {
        void onBpmChanged(double v);

        void onPlayToggled(boolean playing);
    }

    public void setController(LoopListener controller) {
        this.controller = controller;
    }

    /**
     * These are the same bounds as the literals in getCurrentBpms; the host view's +/- buttons
     * check against them.
     */
    public static final int MIN_BPM = 30;
    public static final int MAX_BPM = 500;

    /**
     * Only stores the value and leaves the dial angle as it is; the next drag step starts from
     * this BPM.
     */
    public void setBpms(int bpms) {
        this.bpms = bpms;
    }

    /**
     * The result is true exactly when diff is positive, meaning the angle grew and the step was
     * clockwise.
     */
    private boolean isForward(double absAngleChange, double diff) {
        boolean isForward = false;
        if (absAngleChange <= 1) {
            if (diff > 0) {
                isForward = true;
            }
        } else {
            if (diff > 0) {
                isForward = true;
            }
        }
        return isForward;
    }
}
