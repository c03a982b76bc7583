package com.elvorix.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.elvorix.charts.Base.FramBase;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 柱状图：每个值一根柱子，底部是标签，柱顶写出数值（可带单位），可画一条平均值虚线。
 * 数据多于显示个数时可左右滑动。
 */
public class BarChartView extends FramBase {

    private Paint barPaint;
    private Paint valuePaint;
    private Paint averagePaint;
    private int barColor = Color.argb(255, 74, 134, 232);
    /**
     * Appended to every value shown above a bar, e.g. "min".
     */
    private String dataAppendDesc = "";
    /**
     * Width in dp of the dashed average line; 0 draws none.
     */
    private float averageLine = 0f;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(borderColor);
        linePaint.setStrokeWidth(dpToPx(1));
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(borderColor);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.argb(255, 153, 153, 153));
        labelPaint.setTextSize(labelTextSize);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.argb(255, 51, 51, 51));
        titlePaint.setTextSize(titleTextSize);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(barColor);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(barColor);
        valuePaint.setTextSize(labelTextSize);
        averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        averagePaint.setStyle(Paint.Style.STROKE);
        averagePaint.setColor(borderColor);
        averagePaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(4), dpToPx(4)}, 0));
    }

    public void setBarColor(int color) {
        this.barColor = color;
        barPaint.setColor(color);
        valuePaint.setColor(color);
        invalidate();
    }

    public void setDataAppendDesc(String desc) {
        this.dataAppendDesc = desc == null ? "" : desc;
    }

    public void setAverageLine(float averageLine) {
        this.averageLine = averageLine;
    }

    /**
     * Sets the bars (values) and their labels, which must be of the same size. The first
     * showNumber of them are shown; with animation on, the bars grow in.
     */
    public void setDatas(List<Double> datas, List<String> descs) {
        values = new Vector<>(datas);
        labels = new Vector<>(descs);
        startIndex = 0;
        int count = Math.min(showNumber, values.size());
        visibleValues = new Vector<>(values.subList(0, count));
        visibleLabels = new Vector<>(labels.subList(0, Math.min(count, labels.size())));
        if (canClickAnimation) {
            animator.start();
        } else {
            animatedFraction = 1f;
        }
        postInvalidate();
    }

    @Override
    protected void computeMaxValue() {
        if (visibleValues == null || visibleValues.isEmpty()) {
            maxValue = 0.0;
            return;
        }
        maxValue = Collections.max(visibleValues);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The base draws the title and axes and moves the origin to the bottom-left corner.
        super.drawContent(canvas);
        int count = visibleValues.size();
        if (count == 0) {
            return;
        }
        float top = (float) (maxValue * 1.05);
        float slot = xAxisLength / count;
        float barWidth = slot / 2;
        for (int i = 0; i < count; i++) {
            double value = visibleValues.get(i);
            float left = slot * i + (slot - barWidth) / 2;
            float height = top <= 0 ? 0 : (float) (value / top) * yAxisLength * animatedFraction;
            canvas.drawRect(left, height, left + barWidth, 0, barPaint);
            String text = formatValue(value) + dataAppendDesc;
            canvas.drawText(text, left + barWidth / 2 - valuePaint.measureText(text) / 2, height - dpToPx(4), valuePaint);
            if (i < visibleLabels.size()) {
                String label = visibleLabels.get(i);
                canvas.drawText(label, left + barWidth / 2 - labelPaint.measureText(label) / 2,
                        labelPaint.getTextSize() + dpToPx(4), labelPaint);
            }
        }
        if (averageLine > 0 && top > 0) {
            double sum = 0;
            for (Double v : visibleValues) {
                sum += v;
            }
            float y = (float) (sum / count / top) * yAxisLength * animatedFraction;
            averagePaint.setStrokeWidth(averageLine * getResources().getDisplayMetrics().density);
            canvas.drawLine(0, y, xAxisLength, y, averagePaint);
        }
    }

    private static String formatValue(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 10) / 10.0);
    }
}
