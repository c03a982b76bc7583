/*
 * Draws a notification badge on a rounded, bordered background. The badge shows either a
 * caller-set text or a count, with the count capped as "max+". In dot mode it instead draws a
 * small filled circle, and only when the count is positive. init reads the styled attributes and
 * derives backgroundSize from textSize times backgroundRate. onMeasure sizes the view from that
 * value or from the shown string's bounds, then rebuilds the background drawable, so the shape is
 * refreshed on every measure pass. Setters that can change the size request layout and a redraw,
 * while setTextColor only repaints.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class NotificationNumView extends View {

    private Paint textPaint;
    private Paint dotPaint;

    /**
     * Count shown by the badge; getText caps it against maxNumber, and in dot mode the dot is
     * drawn only while it is above zero.
     */
    private long number;

    private int maxNumber;

    private int textColor;
    private float textSize;

    /**
     * Ratio of background side to text size; the default 15/11 turns 12 px text into a background
     * side of about 16.36 px.
     */
    private float backgroundRate;

    private int backgroundColor;

    private float backgroundSize;

    private boolean isShowDot;

    private int dotColor;

    private float dotSize;

    private int borderColor;

    private float borderWidth;

    /**
     * When non-empty, getText shows this instead of the number.
     */
    private String text;

    /**
     * Requests layout as well as a redraw, because onMeasure can size the badge from the shown
     * string.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setIsShowDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
        requestLayout();
        invalidate();
    }

    /**
     * Overrides View's version so the color goes into the rounded, bordered GradientDrawable
     * rather than a plain color background; in dot mode the background is cleared instead.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        innerSetBackground();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public long getNumber() {
        return number;
    }

    /**
     * Layout is requested because the value decides between the fixed square size and the
     * text-width size in onMeasure.
     */
    public void setNumber(long number) {
        this.number = number;
        requestLayout();
        invalidate();
    }

    public NotificationNumView(Context context) {
        super(context);
        init(context, null);
    }

    public NotificationNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NotificationNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attribute defaults are a max of 99, white text, primaryColor fills, and 12, 5 and 2 dp for
     * text, dot and border sizes, each converted to pixels by dp2px.
     */
    public void init(Context context, AttributeSet attrs) {
        int primaryColor = DisplayUtilDoNotUseEverAgin.getColor(context, R.color.primaryColor);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NotificationNumView);
        number = a.getInt(R.styleable.NotificationNumView_number, 0);
        maxNumber = a.getInt(R.styleable.NotificationNumView_maxNumber, 99);
        textColor = a.getColor(R.styleable.NotificationNumView_textColor, Color.WHITE);
        textSize = a.getDimension(R.styleable.NotificationNumView_textSize, dp2px(context, 12));
        backgroundColor = a.getColor(R.styleable.NotificationNumView_backgroundColor, primaryColor);
        isShowDot = a.getBoolean(R.styleable.NotificationNumView_isShowDot, false);
        dotColor = a.getColor(R.styleable.NotificationNumView_dotColor, primaryColor);
        dotSize = a.getDimension(R.styleable.NotificationNumView_dotSize, dp2px(context, 5));
        borderColor = a.getColor(R.styleable.NotificationNumView_borderColor, primaryColor);
        borderWidth = a.getDimension(R.styleable.NotificationNumView_borderWidth, dp2px(context, 2));
        backgroundRate = a.getFloat(R.styleable.NotificationNumView_backgroundRate, 15f / 11f);
        borderColor = a.getColor(R.styleable.NotificationNumView_borderColor, Color.WHITE);

        // Computed once here, and nothing later in the class reassigns it.
        backgroundSize = textSize * backgroundRate;

        // Creates textPaint now, because setTextColor uses the field directly and needs it to
        // exist right after construction.
        getTextPaint();
        a.recycle();
    }

    /**
     * Converts dp to pixels with the display density and rounds; for example 12 dp at density 2.0
     * gives 24 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    /**
     * A fixed positive layout height gives a radius of half that height, which makes pill-shaped
     * ends. Otherwise the radius is backgroundSize.
     */
    public void innerSetBackground() {
        if (!isShowDot) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(backgroundColor);
            if (getLayoutParams() != null && getLayoutParams().height > 0) {
                // Integer division, so a height of 25 gives a radius of 12.
                shape.setCornerRadius(getLayoutParams().height / 2);
            } else {
                shape.setCornerRadius(backgroundSize);
            }
            if (borderWidth > 0 && !isShowDot) {
                shape.setStroke((int) borderWidth, borderColor);
            }
            setBackgroundDrawable(shape);
        } else {
            setBackgroundDrawable(null);
        }
    }

    /**
     * Created lazily, and dotColor is read only at creation, so later changes to the field would
     * not reach the paint.
     */
    private Paint getDotPaint() {
        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setColor(dotColor);
            dotPaint.setAntiAlias(true);
        }
        return dotPaint;
    }

    private Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        return textPaint;
    }

    /**
     * With maxNumber 99, a number of 150 gives "99+" and 7 gives "7", but any non-empty text takes
     * precedence over both.
     */
    private String getText() {
        String s;
        if (StringUtils2.isNotEmpty(text)){
            s=text;
        }else {
            if (number > maxNumber) {
                s = maxNumber + "+";
            } else {
                s = String.valueOf(number);
            }
        }
        return s;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!isShowDot) {

            Paint.FontMetricsInt metricsInt = getTextPaint().getFontMetricsInt();
            // top is negative and bottom positive, so this centers the font's top-to-bottom box
            // vertically; for a height of 40, top -20 and bottom 5 the baseline is (40 - 5 + 20) /
            // 2 = 27.
            int baseline = (getMeasuredHeight() - metricsInt.bottom - metricsInt.top) / 2;

            // The x value is the horizontal center because textPaint uses CENTER alignment.
            canvas.drawText(getText(), getMeasuredWidth() / 2, baseline, getTextPaint());
        } else {

            if (number > 0) {
                // The circle has diameter dotSize and sits in the top-left corner, matching the
                // dotSize square that onMeasure reports.
                canvas.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2, getDotPaint());
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width, height;

        if (!isShowDot) {
            // Below 10 the badge is a backgroundSize square whatever string is shown; from 10 up
            // it grows with the text.
            if (number >= 10) {

                Rect mRect = new Rect();
                getTextPaint().getTextBounds("0", 0, 1, mRect);
                // Side padding is half the gap between the square and one digit's width, so a
                // longer string keeps the spacing a single digit has.
                int margin = (int) ((backgroundSize - mRect.width()) / 2.0f);
                getTextPaint().getTextBounds(getText(), 0, getText().length(), mRect);
                // Example: with backgroundSize 33, a "0" 13 wide gives a margin of 10; then "99+"
                // 40 wide with a border of 4 gives a width of max(40 + 8 + 20, 33) = 68.
                width = (int) Math.max(mRect.width() + borderWidth * 2 + margin * 2, backgroundSize);
                height = (int) Math.max(mRect.height() + borderWidth * 2, backgroundSize);
            } else {
                height = width = (int) backgroundSize;
            }
        } else {
            height = width = (int) (dotSize);
        }

        setMeasuredDimension(measureDimension(Math.max(getMinimumWidth(), width), widthMeasureSpec),
                measureDimension(Math.max(getMinimumHeight(), height), heightMeasureSpec));
        // Rebuilt after each measure so the corner radius follows the current layout params and
        // dot mode.
        innerSetBackground();
    }

    /**
     * EXACTLY takes the spec size, while AT_MOST and UNSPECIFIED both return the content size,
     * even when it exceeds an AT_MOST limit.
     */
    protected int measureDimension(int defaultSize, int measureSpec) {

        int mResult = 0;
        int mSize = MeasureSpec.getSize(measureSpec);
        int mMode = MeasureSpec.getMode(measureSpec);

        switch (mMode) {
            case MeasureSpec.EXACTLY:
                mResult = mSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                mResult = defaultSize;
                break;
        }

        return mResult;
    }

}
