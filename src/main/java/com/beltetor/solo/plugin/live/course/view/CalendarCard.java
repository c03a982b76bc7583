/*
 * Draws a weekly class timetable as a grid with seven columns from Sunday to Saturday. It has a
 * half-height row of weekday names and three rows for the morning, afternoon and evening periods.
 * setDates sorts each date into a period and weekday cell and stores its HH:mm time. onDraw marks
 * each filled cell with a red circle, draws the period label inside it in white, and writes the
 * time below it. setDates must be called before the view draws, because onDraw reads the grid it
 * builds.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 课程上课时间表控件
 */

public class CalendarCard extends View {

    private List<Calendar> dates;
    private int viewWidth;//宽固定
    private int columnWidth;//用宽除以7得到每列的宽
    private int measuredHeight;

    private final String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private final String[] periodNames = {"上", "中", "晚"};
    /**
     * Indexed [period][weekday]; a null entry means no class in that slot.
     */
    private String[][] dateTexts;

    private int textColor = DisplayUtils.getColorValue(R.color.blackColor);
    private int whiteColor = DisplayUtils.getColorValue(R.color.white);
    private int splitColor = DisplayUtils.getColorValue(R.color.deepSplitColor);
    private int markColor = DisplayUtils.getColorValue(R.color.redFillColor);
    private int markGap = DisplayUtils.getDimensionPx(R.dimen.dp_3);
    private Paint textPaint = new Paint();
    private Rect textBounds;
    private Paint markPaint;
    private Paint circlePaint;
    private Paint.FontMetricsInt textMetrics;
    private Paint.FontMetricsInt markMetrics;
    private int circleDiameter;
    private int rowHeight;

    public CalendarCard(Context context) {
        this(context, null);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_10));
        textBounds = new Rect();
        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(markColor);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_8));
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(DisplayUtils.getColorValue(R.color.colorRed));
        textMetrics = textPaint.getFontMetricsInt();
        markMetrics = markPaint.getFontMetricsInt();
        circleDiameter = DisplayUtils.getDimensionPx(R.dimen.dp_22);
        rowHeight = DisplayUtils.getDimensionPx(R.dimen.dp_40);
    }

    public void setDates(List<Date> dates) {
        // Every call replaces the whole grid, so dates from earlier calls are dropped.
        dateTexts = new String[periodNames.length][weekNames.length];
        for (Date date : dates) {
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week - 1 matches the order
            // of weekNames.
            int week = dateCal.get(Calendar.DAY_OF_WEEK);
            int hour = dateCal.get(Calendar.HOUR_OF_DAY);
            SimpleDateFormat formt = new SimpleDateFormat("HH:mm");
            // Hours 19–23 go to the evening row, 13–18 to the afternoon row and 0–12 to the
            // morning row. For example, 18:30 lands in the afternoon and 12:45 in the morning. Two
            // dates in the same cell keep only the last one.
            if (hour > 18) {
                dateTexts[2][week - 1] = formt.format(date);
            } else if (hour > 12) {
                dateTexts[1][week - 1] = formt.format(date);
            } else {
                dateTexts[0][week - 1] = formt.format(date);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For a rowHeight of 120 px, the height is 3 × 120 + 60 = 420 px.
        measuredHeight = 3 * rowHeight + rowHeight / 2;//上中晚加一行星期，星期的高度减半
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        // Integer division: a width of 1080 px gives columns of 154 px, with 2 px left over on the
        // right.
        columnWidth = viewWidth / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setColor(textColor);
        int heightHalf = rowHeight / 2;
        for (int i = 0; i < weekNames.length; i++) {
            // textMetrics.top is negative, so (height - bottom - top) / 2 gives a baseline that
            // centres the text vertically in the half-height header.
            canvas.drawText(weekNames[i], columnWidth * i + columnWidth / 2, (heightHalf - textMetrics.bottom - textMetrics.top) / 2, textPaint);
        }
        // The canvas is shifted below the header so that each period row is drawn with y measured
        // from its own top.
        canvas.translate(0, heightHalf);
        for (int i = 0; i < periodNames.length; i++) {
            for (int j = 0; j < weekNames.length; j++) {
                if (StringUtils2.isNotEmpty(dateTexts[i][j])) {
                    // The circle is centred in its cell and drawn before the label, so the white
                    // label sits on top of it.
                    canvas.drawCircle(columnWidth * j + columnWidth / 2, rowHeight / 2, circleDiameter / 2, circlePaint);
                    textPaint.setColor(whiteColor);
                } else {
                    textPaint.setColor(splitColor);
                }
                float periodTextY = (rowHeight - textMetrics.bottom - textMetrics.top) / 2;
                canvas.drawText(periodNames[i], columnWidth * j + columnWidth / 2, periodTextY, textPaint);
                if (StringUtils2.isNotEmpty(dateTexts[i][j])) {
                    markPaint.getTextBounds(dateTexts[i][j], 0, dateTexts[i][j].length(), textBounds);
                    // The time is placed below the circle. Its baseline is the centred baseline,
                    // plus the circle radius, plus markGap, plus half the time text's height.
                    float datePaintY = (rowHeight - markMetrics.bottom - markMetrics.top) / 2 + circleDiameter / 2 + markGap + textBounds.height() / 2;
                    canvas.drawText(dateTexts[i][j], columnWidth * j + columnWidth / 2, datePaintY, markPaint);
                }
            }
            // Moves down one row, so the next period row is drawn with the same row-relative
            // coordinates.
            canvas.translate(0, rowHeight);
        }
    }
}
