/*
 * Draws a vertical stack of rate rows, each showing a label, a numeric rate on a colored rounded
 * bar, a comparison word and a percentage. addRateLine creates a RateLine, feeds it data, adds it
 * and gives it a bottom margin. RateLine paints everything on a canvas and sizes itself from the
 * text of a worst-case row.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.PathUtils;
import com.beltetor.solo.host.R;

import java.text.DecimalFormat;

public class RateCard extends LinearLayout {

    public RateCard(Context context) {
        super(context);
    }

    public RateCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addRateLine(String label, float rate, float outOfStandard, @ColorInt int color) {
        // setData runs before addView so that label and decimalFormat are already set when the row
        // is first measured or drawn, since onMeasure and onDraw read both.
        RateLine rateLine = new RateLine(getContext());
        rateLine.setData(label, rate, outOfStandard, color);
        addView(rateLine);
        LayoutParams layoutParams = (LayoutParams) rateLine.getLayoutParams();
        // The layout params exist only after addView, so the margin is set afterwards.
        layoutParams.setMargins(0, 0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_7));
    }

    public class RateLine extends View {

        private Paint labelPaint;

        private Paint valuePaint;

        private Paint barPaint;

        private String label;

        private float rate;

        private float changeRate;

        private DecimalFormat decimalFormat;

        private String changeText;

        private final String aboveText = "超过";

        private final String belowText = "低于";

        /**
         * Width reserved for the widest percentage, so right-aligned percentages in different rows
         * end at the same x.
         */
        private final String maxRateText = String.valueOf(99.99);

        private int cornerRadius = DisplayUtils.getDimensionPx(R.dimen.dp_1);

        private int barPadding = DisplayUtils.getDimensionPx(R.dimen.dp_2);

        private int itemSpacing = DisplayUtils.getDimensionPx(R.dimen.dp_5);

        private int labelGap = DisplayUtils.getDimensionPx(R.dimen.dp_8);

        public RateLine(Context context) {
            super(context);
            initPaints();
        }

        public RateLine(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaints();
        }

        public RateLine(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaints();
        }

        private void initPaints() {
            labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            labelPaint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_10));
            labelPaint.setColor(DisplayUtils.getColorValue(R.color.deepSplitColor));

            valuePaint = new Paint();
            valuePaint.setAntiAlias(true);
            valuePaint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_10));
            valuePaint.setColor(DisplayUtils.getColorValue(R.color.white));

            barPaint = new Paint();
            barPaint.setAntiAlias(true);
        }

        public void setData(String label, float rate, float changeRate, @ColorInt int color) {
            // A positive changeRate picks the above word, a negative one the below word, and zero
            // clears the word. Only the magnitude is kept, so the percentage drawn in onDraw is
            // never negative.
            changeText = changeRate > 0 ? aboveText : belowText;
            if (changeRate == 0) {
                changeText = "";
            }

            this.label = label;
            this.rate = rate;
            this.changeRate = Math.abs(changeRate);
            barPaint.setColor(color);

            // Prints one or two decimals: 4.5 gives 4.5, 4.567 gives 4.57 and 3 gives 3.0.
            decimalFormat = new DecimalFormat("#0.0#");

            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            Paint.FontMetricsInt labelFontMetrics = labelPaint.getFontMetricsInt();
            // nameBaseX holds a vertical baseline. The font top is negative, so (height − bottom −
            // top) / 2 centers the text; with height 30, top −11 and bottom 3 the baseline is 19.
            float nameBaseX = (getHeight() - labelFontMetrics.bottom - labelFontMetrics.top) / 2;
            // The alignment is reset on each draw because the percentage step leaves labelPaint
            // right-aligned.
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, 0, label.length(), 0, nameBaseX, labelPaint);
            Rect paintBounds = new Rect();
            labelPaint.getTextBounds(label, 0, label.length(), paintBounds);

            // The rate starts labelGap past the label's measured width. The bar runs from
            // barPadding before the rate text to two barPadding after it, at full height with
            // rounded corners.
            float rateBaseX = paintBounds.right - paintBounds.left + labelGap;
            valuePaint.getTextBounds(decimalFormat.format(rate), 0, decimalFormat.format(rate).length(), paintBounds);
            Path path = PathUtils.roundedRectPath(rateBaseX - barPadding, 0, rateBaseX + paintBounds.width() + barPadding + barPadding, getHeight(),
                cornerRadius, cornerRadius,
                true, true);
            canvas.drawPath(path, barPaint);
            canvas.drawText(decimalFormat.format(rate), rateBaseX, nameBaseX, valuePaint);

            //超过
            float changeTextBaseX = rateBaseX + (paintBounds.width() + itemSpacing + barPadding);
            // The comparison word sits itemSpacing plus barPadding past the end of the rate text;
            // its own bounds then replace the rate's in paintBounds for the next offset.
            canvas.drawText(changeText, changeTextBaseX, nameBaseX, labelPaint);
            labelPaint.getTextBounds(changeText, 0, changeText.length(), paintBounds);

            //X.XX%
            float changeRateBaseX = changeTextBaseX + (paintBounds.width() + itemSpacing);
            // A zero change draws nothing here. Otherwise the fraction is scaled to percent, so
            // 0.125 prints as 12.5%, right-aligned at itemSpacing plus the width of 99.99 beyond
            // changeRateBaseX.
            if (changeRate != 0) {
                String changeDataText = decimalFormat.format(changeRate * 100);
                labelPaint.getTextBounds(maxRateText, 0, maxRateText.length(), paintBounds);
                float maxTextWidth = paintBounds.width();
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(changeDataText + "%", changeRateBaseX + itemSpacing + maxTextWidth, nameBaseX, labelPaint);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            //最差情况
            Rect paintBounds = new Rect();
            // Measures the widest possible row, the above word with 99.99%, all in the label
            // paint, then adds the gaps used in onDraw; the height is the text height of that
            // string.
            String firstLine = label + decimalFormat.format(rate) + aboveText + maxRateText + "%";
            labelPaint.getTextBounds(firstLine, 0, firstLine.length(), paintBounds);
            int width = paintBounds.width() + labelGap + itemSpacing + itemSpacing;
            int height = MeasureSpec.makeMeasureSpec(paintBounds.height(), MeasureSpec.getMode(heightMeasureSpec));
            int finalWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            setMeasuredDimension(finalWidth, height);
        }
    }

}
