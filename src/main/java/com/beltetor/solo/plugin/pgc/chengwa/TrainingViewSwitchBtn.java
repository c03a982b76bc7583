/*
 * Custom round button that fills a circle with the percent30black color and centers its
 * TrainingView's name in white at 10dp. When selected, it adds a 2dp ring in primaryColor.
 * setTrainingView and setSelected both invalidate, so the next onDraw shows the new data or
 * selection; getData returns the stored TrainingView.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.TrainingView;
import com.beltetor.solo.plugin.pgc.R;

public class TrainingViewSwitchBtn extends View {

    /**
     * onDraw reads this object's name on every pass, so it needs to be set before the view is
     * drawn.
     */
    private TrainingView trainingView;

    public TrainingViewSwitchBtn(Context context) {
        super(context);
    }

    public TrainingViewSwitchBtn(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setTrainingView(TrainingView trainingView){
        this.trainingView = trainingView;
        invalidate();
    }

    public TrainingView getData(){
        return this.trainingView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DisplayUtils.getColorValue(R.color.percent30black));
        paint.setAntiAlias(true);
        // The radius is half the width, so the circle fills the view exactly only when the view is
        // square.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        // 绘制文字
        paint.setTextSize(DisplayUtils.dp2px(10));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(DisplayUtils.getColorValue(R.color.white));

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The same centering formula as a text baseline: (height - bottom - top)/2 puts the glyph
        // box's midpoint at height/2.
        int textStartLine = (height - metricsInt.bottom - metricsInt.top) / 2;
        canvas.drawText(trainingView.getName(), width / 2, textStartLine, paint);

        // 绘制选中状态 边框
        if (isSelected()){
            paint.setStyle(Paint.Style.STROKE);
            int strokeWidth = DisplayUtils.dp2px(2);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(DisplayUtils.getColorValue(R.color.primaryColor));

            // The radius is cut by half the stroke so the ring, which straddles its path, stays
            // inside the view. For example, width 60 and stroke 6 give radius 27, so the outer
            // edge lands at 27+3 = 30.
            canvas.drawCircle(width / 2, height / 2, (width - strokeWidth) / 2, paint);
        }
    }
}
