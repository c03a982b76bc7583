/*
 * A custom View that draws a translucent ring with a coloured arc, which sweeps once around the
 * ring over a set duration. setCountdownTime stores the duration. startProgress runs a linear
 * ValueAnimator from 0 to 1, and each frame writes progressFraction and invalidates the view.
 * onDraw turns that fraction into the arc's sweep angle. Both paints are built once in the
 * constructor, from XML attributes or dp defaults. cancelAnimation stops the running animator
 * without firing the finish callback.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;

public class CountDownProgress extends View {

    //默认圆是白色实心，外围有一圈半透白色的圈，进度条为红色
    private static final int SOLID_COLOR = Color.parseColor("#FFFFFF");
    private static final int STROKE_COLOR = Color.parseColor("#33FFFFFF");
    private static final int DEFAULT_STROKE_WIDTH = 5;
    private static final int DEFAULT_RADIUS = 30;
    private static final int DEFAULT_PROGRESS_WIDTH = 5;
    private static final int PROGRESS_COLOR = Color.parseColor("#E0004D");
    private Paint backgroundPaint;
    private int solidColor = SOLID_COLOR;
    private int strokeColor = STROKE_COLOR;
    /**
     * Defaults are converted from dp to px when the instance is created, before the constructor
     * body runs; any value set in XML replaces them in the constructor.
     */
    private int strokeWidth = DisplayUtils.dp2px(DEFAULT_STROKE_WIDTH);
    private int radius = DisplayUtils.dp2px(DEFAULT_RADIUS);
    private Paint progressPaint;
    private int progressColor = PROGRESS_COLOR;
    private int progressWidth = DisplayUtils.dp2px(DEFAULT_PROGRESS_WIDTH);
    /**
     * Canvas angles run clockwise from 3 o'clock, so 90 puts the start of the arc at 6 o'clock.
     */
    private float startAngle = 90;
    /**
     * Ranges from 0 to 1 while the animator runs; the arc's sweep is this value times 360 degrees.
     */
    private float progressFraction;
    private long countdownTime;
    private String countdownText;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint arcPaint;
    private Path path;
    private float ratio = 0.7f;

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null, as from the one-argument constructor, the array has no indices, so
        // the loop below is skipped and every default stays.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        int n = ta.getIndexCount();
        // Only the attributes actually present in the XML are visited, so each field keeps its
        // default unless it is set there.
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);

            if (attr == R.styleable.CountDownProgress_default_circle_solide_color) {
                solidColor = ta.getColor(attr, solidColor);
            } else if (attr == R.styleable.CountDownProgress_default_circle_stroke_color) {
                strokeColor = ta.getColor(attr, strokeColor);
            } else if (attr == R.styleable.CountDownProgress_default_circle_stroke_width) {
                // getDimension resolves the unit to px as a float, and the cast truncates it, so
                // 5.75 becomes 5.
                strokeWidth = (int) ta.getDimension(attr, strokeWidth);// 默认单位是px
            } else if (attr == R.styleable.CountDownProgress_default_circle_radius) {
                radius = (int) ta.getDimension(attr, radius);// 默认单位是px
            } else if (attr == R.styleable.CountDownProgress_progress_color) {
                progressColor = ta.getColor(attr, progressColor);
            } else if (attr == R.styleable.CountDownProgress_progress_width) {
                progressWidth = (int) ta.getDimension(attr, progressWidth);// 默认单位是px
            }
        }
        // The TypedArray goes back to the system here, so no read may follow this line.
        ta.recycle();

        // Must run after the attribute loop, because it copies the final widths and colours into
        // the paints.
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(strokeColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // A stroke is centred on its path and extends half its width to each side, so adding the
        // wider stroke once keeps the ring from being clipped.
        int maxStroke = Math.max(strokeWidth, progressWidth);
        int measuredWidth = widthMeasureSpec;
        int measuredHeight = heightMeasureSpec;

        // For a spec that is not EXACTLY, the size is computed. For example, a 60px radius, a 10px
        // max stroke and no padding give 130px.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            measuredWidth = MeasureSpec.makeMeasureSpec(getPaddingLeft() + radius * 2 + maxStroke + getPaddingRight(), MeasureSpec.EXACTLY);

        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.makeMeasureSpec(getPaddingTop() + radius * 2 + maxStroke + getPaddingBottom(), MeasureSpec.EXACTLY);
        }

        // Both specs are now EXACTLY, so the default measurement takes their sizes unchanged.
        super.onMeasure(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shifts the origin past the padding so the circle and arc can be placed from 0.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        //画圆
        canvas.drawCircle(radius + progressWidth / 2, radius + progressWidth / 2, radius, backgroundPaint);

        //画进度条
        RectF rectF = new RectF(progressWidth / 2 + 0, progressWidth / 2 + 0, radius * 2 + progressWidth / 2, radius * 2 + progressWidth / 2);
        // The rectangle spans progressWidth/2 to 2*radius+progressWidth/2, giving the arc the
        // circle's centre and radius. With a fraction of 0.25, the arc sweeps 90 degrees, from 6
        // o'clock to 9 o'clock.
        canvas.drawArc(rectF, startAngle, progressFraction * 360, false, progressPaint);

        // Undoes the padding translation.
        canvas.restore();
    }

    /**
     * Callback that startProgress runs once, when the sweep reaches its end without being
     * cancelled.
     */
    public interface CountdownFinishListener {
        void onFinish();
    }

    /**
     * Must be called before startProgress, because the animator reads this value as its duration.
     * The text holds whole seconds: 5000 gives "5″" and 4500 gives "4″".
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
        this.countdownText = countdownTime / 1000 + "″";
    }

    /**
     * Holds only the animator from the latest startProgress call; this is the one cancelAnimation
     * acts on.
     */
    ValueAnimator animator;

    public void startProgress(final CountdownFinishListener listener) {
        // Each call builds a new animator that runs 0 to 1 once, at constant speed, over
        // countdownTime ms.
        animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.setDuration(countdownTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The boxed Float from the animator is unboxed and stored; the invalidate that
                // follows makes onDraw redraw the arc at that fraction.
                progressFraction = (float) animation.getAnimatedValue();
                Log.e("currentAngle", progressFraction + "");
                invalidate();
            }
        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            // This flag belongs to this listener alone, so cancelling one animator does not affect
            // another.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Animator.cancel() also calls onAnimationEnd, after onAnimationCancel; listener.onFinish
            // runs only when the animation ends normally.
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("xxh", "onAnimationEnd");
                if (listener != null && !cancelled) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("xxh", "onAnimationCancel");
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The null check covers calls made before any startProgress.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private void startCountdownTimer() {
        CountDownTimer timer = new CountDownTimer(countdownTime + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownTime -= 1000;
                countdownText = countdownTime / 1000 + "″";
                Log.e("time", countdownTime + "");
                invalidate();
            }

            @Override
            public void onFinish() {
                countdownText = "时间到";
                invalidate();
            }
        };
        timer.start();
    }

}
