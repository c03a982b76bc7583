/*
 * Draws a score line chart across the screen width: a baseline with two gridlines above it, date
 * labels below, a shaded area and a line joining the points, and a bubble with the raw score of a
 * tapped point. The constructor fixes every pixel dimension from resources and the screen width,
 * then configures the paints. setTextSpace turns each record's score into a pixel height and an x
 * position and requests a redraw, and onDraw paints nothing until at least one point has arrived.
 * A tap inside a point's hit box stores its index in currentPoint, which drawDialog reads, and
 * clearDialog hides the bubble again.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.LevelRecord;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * function:折线
 * 通过onTouchEvent（）实现点击效果
 */
public class FoldLine extends View {
    private Paint oriMarkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint landMarkTextPaint = new Paint();
    private Paint landSecondaryPaint = new Paint();
    private Paint landPrimaryPaint = new Paint();
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint foldLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps a point index to its x centre in pixels, filled by setTextSpace; its size is the point
     * count that the drawing loops and the hit test use.
     */
    private SparseArray<Integer> abscissaArray = new SparseArray<>();
    /**
     * Pixel heights above the baseline, one per point, in the same order as yData and xMarkList,
     * which hold the raw scores and the date labels.
     */
    private ArrayList<Integer> dataList = new ArrayList<>();
    private Paint mapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the tapped point whose bubble is shown, or -1 when none is selected.
     */
    private int currentPoint = -1;
    private int recPadding;
    private int lineLeftPadding;
    private int lineRightPadding;
    private int recTopPadding;
    int screenWidth;
    private int firstMarkSpace;
    private int rPoint;
    private int recBottomPadding;
    private int landMarkDistance;
    private int oriMarkDistance;
    private int frameHeight;
    private int textSize;
    private int maxProgress;
    private int yStart;
    private int foldBolder;
    private int dialogTextSize;
    private int baseLinePositionY;
    private int drawStartPosition;
    private ArrayList<Integer> yData = new ArrayList<>();
    private ArrayList<String> xMarkList = new ArrayList<>();
    private int dlgTextY;
    private Bitmap dlgMap;

    public FoldLine(Context context) {
        this(context, null);
    }

    public FoldLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before calculateDimen, which divides the available width among the points.
        screenWidth = DisplayUtils.getScreenWidth();
        calculateDimen(context);
        // The paints are set up after calculateDimen because they read foldBolder, textSize and
        // dialogTextSize from it.
        pathPaint();
        textPaint();
        markLinePaint();
        foldLinePaint();
        pointPaint();
        dialogPaint();
    }


    /**
     * 设置view颜色
     */
    int setViewColor(int color) {
        // Only resolves a color resource id to a color value; nothing on the view is changed.
        return DisplayUtils.getColorValue(color);
    }

    /**
     * 折线Paint函数
     */
    private void foldLinePaint() {
        foldLinePaint.setColor(setViewColor(R.color.primaryTextColor));
        foldLinePaint.setAntiAlias(true);
        foldLinePaint.setStrokeWidth(foldBolder);
    }

    /**
     * 设置边框线Paint
     * 包含主刻度值和次要刻度值
     */
    private void markLinePaint() {
        landSecondaryPaint.setColor(DisplayUtils.getColorValue(R.color.g));
        // Integer division, so the gridlines are half the fold line width, rounded down.
        landSecondaryPaint.setStrokeWidth(foldBolder / 2);
        landPrimaryPaint.setColor(setViewColor(R.color.d));
        landPrimaryPaint.setStrokeWidth(foldBolder / 2);
    }

    /**
     * 设置默认画笔
     */
    private void textPaint() {
        oriMarkTextPaint.setTextSize(textSize);
        oriMarkTextPaint.setColor(setViewColor(R.color.secondaryTextColor));
        landMarkTextPaint.setTextSize(textSize);
        landMarkTextPaint.setColor(setViewColor(R.color.primaryTextColor));
    }

    /**
     * 画笔设置函数
     */
    private void pointPaint() {
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(setViewColor(R.color.primaryTextColor));
    }

    /**
     * 设置pathPint函数
     */
    private void pathPaint() {
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(setViewColor(R.color.hintColor));
    }

    /**
     * 设置对话框
     */
    private void dialogPaint() {
        // The bubble bitmap is decoded once here and reused on every draw.
        dlgMap = BitmapFactory.decodeResource(getResources(), R.drawable.fold_line_dlg);
        mapPaint.setAntiAlias(true);
        mapPaint.setColor(Color.WHITE);
        mapPaint.setTextSize(dialogTextSize);
    }


    /**
     * 定义各种各样的相对位置数值
     */
    private void calculateDimen(Context context) {
        Resources resources = context.getResources();
        recPadding = resources.getDimensionPixelOffset(R.dimen.recPadding);
        lineLeftPadding = resources.getDimensionPixelOffset(R.dimen.lineLeftPadding);
        lineRightPadding = resources.getDimensionPixelOffset(R.dimen.lineRightPadding);
        recTopPadding = resources.getDimensionPixelOffset(R.dimen.recTopPadding);
        firstMarkSpace = resources.getDimensionPixelOffset(R.dimen.textDistance);
        rPoint = resources.getDimensionPixelOffset(R.dimen.rPoint);
        textSize = resources.getDimensionPixelOffset(R.dimen.landText);
        dialogTextSize = resources.getDimensionPixelOffset(R.dimen.dialogText);
        frameHeight = resources.getDimensionPixelOffset(R.dimen.recHeight);
        recBottomPadding = resources.getDimensionPixelOffset(R.dimen.recBottomPadding);
        foldBolder = resources.getDimensionPixelOffset(R.dimen.lineBold);
        dlgTextY = resources.getDimensionPixelOffset(R.dimen.dialogTextPositionY);


        // The x where the first point's column starts; setTextSpace adds rPoint and one
        // landMarkDistance per index.
        drawStartPosition = recPadding + lineLeftPadding + firstMarkSpace;
        baseLinePositionY = frameHeight - recBottomPadding;
        // The usable width is split into six equal gaps, enough for seven points; e.g. width 1080,
        // recPadding 30, both line paddings 20 and firstMarkSpace 40 give (1080 - 60 - 20 - 20 -
        // 80) / 6 = 150.
        landMarkDistance = (screenWidth - recPadding * 2 - lineLeftPadding                        //计算散点之间的间距
                - lineRightPadding - firstMarkSpace * 2) / 6;
        // Half the height between the baseline and the top padding, so the middle and top
        // gridlines sit one and two steps above the baseline; e.g. frameHeight 300 and bottom
        // padding 50 give baseline 250, and top padding 30 then gives step 110 and yStart 30.
        oriMarkDistance = (baseLinePositionY - recTopPadding) / 2;
        yStart = baseLinePositionY - oriMarkDistance * 2;


    }

    /**
     * function:第一步，画出需要绘制的边界以及文字和折线测试效果
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before data arrives, since every step below indexes the point arrays.
        if (abscissaArray.size() == 0) return;
        drawText(canvas);
        drawXLine(canvas);
        drawYText(canvas);
        drawFoldLine(canvas);
        drawPoint(canvas);
        // Drawn last so the bubble lies over the line and the points.
        drawDialog(canvas);
    }

    /**
     * 画出对话框
     */
    private void drawDialog(Canvas canvas) {
        if (currentPoint != -1) {
            // The bubble's left edge sits a third of its width plus rPoint left of the point, and
            // its bottom lands rPoint * 3 / 2 below the point's centre, so it appears just above
            // the point.
            int dialogX = abscissaArray.get(currentPoint) - dlgMap.getWidth() / 3 - rPoint;
            int dialogY = baseLinePositionY - dataList.get(currentPoint) - dlgMap.getHeight() + rPoint * 3 / 2;
            String score = "" + String.valueOf(yData.get(currentPoint));
            canvas.drawBitmap(dlgMap, dialogX, dialogY, mapPaint);
            // Approximate centring: each character is taken as half the text size wide, so the
            // text starts length * size / 4 left of the point's x.
            canvas.drawText(score, abscissaArray.get(currentPoint) - score.length() * dialogTextSize
                    / 4, baseLinePositionY - dataList.get(currentPoint) - dlgTextY + dialogTextSize / 4, mapPaint);
        }
    }

    /**
     * function：画出Y轴的数值描述文字
     */
    private void drawYText(Canvas canvas) {

        // Labels the middle gridline with half the maximum (integer division, so 75 shows 37) and
        // the top line with the maximum; the baseline has no label.
        canvas.drawText("" + (maxProgress / 2), drawStartPosition - lineRightPadding * 3
                , baseLinePositionY - oriMarkDistance, oriMarkTextPaint);

        canvas.drawText("" + maxProgress, drawStartPosition
                        - lineRightPadding * 3,
                baseLinePositionY - oriMarkDistance * 2, oriMarkTextPaint);
    }


    /**
     * function：画出X轴的刻度
     */
    private void drawXLine(Canvas canvas) {
        // All three lines share the same left and right ends; only their y differs.
        canvas.drawLine(drawStartPosition - lineRightPadding, baseLinePositionY,                 //绘制标准线
                screenWidth - recPadding - lineRightPadding, baseLinePositionY, landPrimaryPaint);

        canvas.drawLine(drawStartPosition - lineRightPadding, yStart,                             //绘制上极限线
                screenWidth - recPadding - lineRightPadding, yStart, landSecondaryPaint);

        canvas.drawLine(drawStartPosition - lineRightPadding, yStart + oriMarkDistance,            //绘制中间
                screenWidth - recPadding - lineRightPadding, yStart + oriMarkDistance, landSecondaryPaint);
    }

    /**
     * function:画出底层刻度文字
     */
    private void drawText(Canvas canvas) {
        for (int i = 0; i < abscissaArray.size(); i++) {
            // Labels are shifted rPoint left of the point and placed halfway into the bottom
            // padding; xMarkList must hold at least as many entries as abscissaArray.
            canvas.drawText(xMarkList.get(i), abscissaArray.get(i) - rPoint, baseLinePositionY +
                    recBottomPadding / 2, landMarkTextPaint);
        }
    }

    /**
     * function:画出折线及其背景
     */
    private void drawFoldLine(Canvas canvas) {
        // Stops one short of the end because each pass joins point i to point i + 1, so a single
        // point yields no segment.
        for (int i = 0; i < abscissaArray.size() - 1; i++) {
            Path path = new Path();
            // The shaded shape runs from the baseline up to both points and back down, shifted
            // rPoint / 2 right of the line drawn below; a new Path per gap keeps the shapes
            // separate.
            path.moveTo(abscissaArray.get(i) + rPoint / 2, baseLinePositionY);
            path.lineTo(abscissaArray.get(i) + rPoint / 2,
                    baseLinePositionY - dataList.get(i));
            path.lineTo(abscissaArray.get(i + 1) + rPoint / 2,
                    baseLinePositionY - dataList.get(i + 1));
            path.lineTo(abscissaArray.get(i + 1) + rPoint / 2, baseLinePositionY);
            path.close();
            canvas.drawPath(path, pathPaint);
            canvas.drawLine(abscissaArray.get(i), baseLinePositionY - dataList.get(i),  //绘制x轴上相邻两个点的线
                    abscissaArray.get(i + 1), baseLinePositionY - dataList.get(i + 1), foldLinePaint);
        }
    }

    /**
     * function:画出数据点
     */
    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < dataList.size(); i++) {
            // Circles are drawn after the line so they cover its joints.
            canvas.drawCircle(abscissaArray.get(i), baseLinePositionY - dataList.get(i), rPoint, pointPaint);               //绘制x轴上的点
        }
    }


    /**
     * function:第二步，实现点击事件，点中数据点时显示对话框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isInCircle runs only for ACTION_DOWN, and only a hit requests a redraw; returning the
        // superclass result leaves click handling to View.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isInCircle(event.getX(), event.getY())) {
            invalidate();
        }
        return super.onTouchEvent(event);
    }


    //初始化x轴所有点的值

    /**
     * function:设置传入的散点数据
     */
    public void setTextSpace(java.util.ArrayList<LevelRecord> scoreList, int maxScore) {
        // Any earlier selection is dropped because the old indexes may no longer match the new
        // points.
        currentPoint = -1;
        // Must be set before the loop, since convertToProgress divides by it.
        maxProgress = maxScore;
        dataList.clear();
        yData.clear();
        xMarkList.clear();
        for (int itemIndex = 0; itemIndex < scoreList.size(); itemIndex++) {
            dataList.add(convertToProgress(scoreList.get(itemIndex).getScore()));
            yData.add(scoreList.get(itemIndex).getScore());
            xMarkList.add(scoreList.get(itemIndex).getDate());
        }
        abscissaArray.clear();
        for (int index = 0; index < scoreList.size(); index++) {
            // e.g. drawStartPosition 90, landMarkDistance 150 and rPoint 10 put point 0 at x 100
            // and point 3 at x 550.
            abscissaArray.put(index, drawStartPosition + landMarkDistance * index + rPoint);
        }
        invalidate();
    }

    /**
     * 根据传来的数值转换为需要的值
     */
    private int convertToProgress(int data) {
        // Scales the score into the pixel span between the baseline and the top gridline,
        // truncating; e.g. span 220, score 75 and maximum 100 give 165 pixels above the baseline.
        return (((baseLinePositionY - yStart) * data) / maxProgress);

    }



    /**
     * function:设置点击事件监听圆的内容
     */
    private boolean isInCircle(float x, float y) {
        // Cleared first so that a miss leaves no point selected.
        currentPoint = -1;
        for (int i = 0; i < abscissaArray.size(); i++) {
            // Selects the first point whose x lies within rPoint. The vertical tolerance is
            // looser, at 1.5 × rPoint.
            if (Math.abs(x - abscissaArray.get(i)) <= rPoint
                    && Math.abs(y - (baseLinePositionY - dataList.get(i))) <= rPoint * 3 / 2) {
                currentPoint = i;
                break;
            }
        }
        return currentPoint != -1;
    }

    /**
     * function:重写onMeasure函数，动态确定控件的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the view is always the screen width less recPadding wide
        // and frameHeight tall.
        setMeasuredDimension(screenWidth - recPadding, frameHeight);
    }

    /**
     * function:清除对话框的显示
     */
    public void clearDialog() {
        // Returns early when nothing is selected, so no redraw is requested.
        if (currentPoint == -1) {
            return;
        }
        currentPoint = -1;
        invalidate();
    }
}
