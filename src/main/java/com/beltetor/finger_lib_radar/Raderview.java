/*
 * Draws a radar chart and places one label view at each polygon vertex. onDraw strokes three
 * concentric regular polygons and one spoke per side, then fills one polygon per data series; a
 * value of 10 reaches the outer radius. onLayout recomputes the vertex points from the measured
 * size and places vertexViews[i] beside point i, so vertexViews must hold at least sideCount views
 * whenever layout runs. sideCount comes from attributes at first and follows the first series once
 * data is set.
 */
package com.beltetor.finger_lib_radar;

import com.beltetor.finger_lib_radar.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Raderview extends ViewGroup
{
    /**
     * Sets the number of vertices and so the angle step 2π/sideCount.
     */
    public int sideCount;  //边数
    public int sideColor;  //画网格的颜色
    public int sideWidth;  //画网格线的宽度

    private Canvas canvas;
    private Paint paint;  //画笔
    /**
     * onLayout sets the center without padding; onDraw sets it again shifted by the padding
     * differences, and buildDataPath uses the onDraw values.
     */
    private int centerX;  //中心点X
    private int centerY;  //中心点Y
    /**
     * Radius of the outer ring and spokes in px; the default is 50 dp.
     */
    public int radius;  //半径

    /**
     * Vertex positions rebuilt in each onLayout, one per side, used to anchor the labels.
     */
    private List<Point> points;

    /**
     * Each inner list is one series with one value per vertex, starting at the top and going
     * clockwise.
     */
    private List<List<Double>> dataValues;  //数据对象
    /**
     * Read by series index in onDraw, so there must be at least as many colors as series. The
     * defaults carry alpha 7f so overlapping fills show through.
     */
    private List<Integer> dataColors;  //蜘网的颜色

    public int margin;  //文字与网格之间的距离

    /**
     * Package-visible so RaderViewRight can replace the labels; index i belongs to vertex i.
     */
    List<View> vertexViews = new ArrayList<>();  //顶点的view集合

    public int getSideCount(){
        return sideCount;
    }

    public List<List<Double>> getDataValues()
    {
        return dataValues;
    }

    /**
     * sideCount follows the first series, and the label views are rebuilt only when their count
     * no longer matches it, so custom labels of the right count are kept. An empty list keeps the
     * old count.
     */
    public void setDataValues(List<List<Double>> dataValues)
    {
        if(dataValues.size()!=0)
        {
            sideCount = dataValues.get(0).size();
        }

        this.dataValues = dataValues;

        if(vertexViews.size()!=sideCount)
        {
            resetSideViews();
        }
        // Requests a layout so onLayout recomputes the points for the new sideCount and places the
        // labels.
        requestLayout();
        postInvalidate();
    }

    /**
     * Always rebuilds the labels from my_text_view and then fills them from the first series.
     * leftStrs and rightStrs need at least sideCount entries.
     */
    public void setData(List<List<Double>> dataValues,List<String> leftStrs,List<String> rightStrs)
    {
        if(dataValues.size()!=0)
        {
            sideCount = dataValues.get(0).size();
        }

        this.dataValues = dataValues;

        //重新设置文字
        resetSideViews();

        List<Double> targetValues=null;
        if(dataValues.size()!=0)
        {
            targetValues=dataValues.get(0);
        }
        fillVertexTexts(targetValues, leftStrs, rightStrs);
    }

    public List<Integer> getDataColors()
    {
        return dataColors;
    }

    public void setDataColors(List<Integer> dataColors)
    {
        this.dataColors = dataColors;
        postInvalidate();
    }

    /**
     * Builds the view with the default attribute values.
     */
    public Raderview(Context context)
    {
        super(context);
        initAttributes(null);
        // A ViewGroup skips onDraw by default; without this call neither the grid nor the data
        // would be drawn.
        setWillNotDraw(false);
    }

    public Raderview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
        setWillNotDraw(false);
    }

    /**
     * 提供自定义的view
     * @param list
     */
    public void setCostomVertexLayout(List<View> list)
    {
        // onLayout reads vertexViews by index up to sideCount, so the list needs at least that
        // many views.
        removeAllViews();
        vertexViews.clear();
        for(int i=0;i<list.size();i++)
        {
            addView(list.get(i));
            vertexViews.add(list.get(i));
        }
    }

    /**
     * Each vertex view needs tv_name, tv_desc and tv_score. Names and descriptions are set for
     * every vertex, but scores only for indices within chargCountList.
     */
    public void fillVertexTexts(List<Double> chargCountList,List<String> leftStrs,List<String> rightStrs)
    {
        for(int i=0;i<sideCount;i++)
        {
            View rootView=vertexViews.get(i);
            TextView nameView=(TextView)rootView.findViewById(R.id.tv_name);
            nameView.setText(leftStrs.get(i));
            TextView subView=(TextView)rootView.findViewById(R.id.tv_desc);
            subView.setText(rightStrs.get(i));
            TextView chargCountView=(TextView)rootView.findViewById(R.id.tv_score);
            // A null or empty list leaves every score view unchanged; a value such as 7.0 is shown
            // as "7.0".
            if(chargCountList==null||chargCountList.size()==0)
            {
                continue;
            }
            if(i<=chargCountList.size()-1)
                chargCountView.setText(String.valueOf(chargCountList.get(i)));
        }
    }

    private void initAttributes(AttributeSet attrs)
    {
        // With null attrs every read returns its default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RadarView);
        sideCount = ta.getInt(R.styleable.RadarView_tt_sideCount, 6);
        sideColor = ta.getColor(R.styleable.RadarView_tt_sideColor, Color.GRAY);
        sideWidth = ta.getDimensionPixelSize(R.styleable.RadarView_tt_sideWidth, 5);
        margin = ta.getDimensionPixelSize(R.styleable.RadarView_tt_margin, 10);
        radius = ta.getDimensionPixelSize(R.styleable.RadarView_tt_radius,
            dpToPx(getContext(), 50));
        ta.recycle();

        dataColors = new ArrayList<>();
        dataColors.add(Color.parseColor("#7f86acff"));
        dataColors.add(Color.parseColor("#7ffcc828"));
        dataColors.add(Color.parseColor("#7fee1111"));
        dataColors.add(Color.parseColor("#7fb5f5e9"));
        dataColors.add(Color.parseColor("#7fee11ee"));

        // One paint serves both the grid and the data; onDraw switches it to FILL for the data and
        // back to STROKE afterward.
        paint = new Paint();
        paint.setStrokeWidth(sideWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        points = new ArrayList<>();

        resetSideViews();
    }

    //添加蜘网图周围标签view
    private void resetSideViews(){
        // Builds one my_text_view label per side, both as a child and in vertexViews, in the same
        // order.
        removeAllViews();
        vertexViews.clear();
        for(int i=0;i<sideCount;i++)
        {
            View rootView=inflate(getContext(),R.layout.my_text_view,null);
            if(rootView!=null)
            {
                ViewGroup parentView=(ViewGroup)rootView.getParent();
                if (parentView != null)
                {
                    parentView.removeView(rootView);
                }
                addView(rootView);
                vertexViews.add(rootView);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;  //宽度
        int height = 0;  //高度
        // Counts vertexViews rather than the children; the two match when resetSideViews built
        // them.
        int cCount = vertexViews.size();  //子View个数
        View childView = null;

        for (int i = 0; i < cCount; i++)
        {
            childView = vertexViews.get(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childH=childView.getMeasuredHeight();
            if(height<childH) {
                height = childView.getMeasuredHeight();  //取子View的最大高度
            }
            int cWidth = childView.getMeasuredWidth();

            if(width<cWidth)
                width = cWidth;  //取子View的最大宽度
        }
        // Leaves room for a label on each side of the circle. With radius 150, widest label 100,
        // margin 10 and no padding, the wanted width is 300 + 200 + 20 = 520.
        width = radius*2 + width*2 + margin*2 + getPaddingLeft()*2 + getPaddingRight()*2;
        height = radius*2 + height*2 + margin*2 + getPaddingTop()*2 + getPaddingBottom()*2;

        setMeasuredDimension(measureDimension(width, widthMeasureSpec), measureDimension(height, heightMeasureSpec));
    }

    private int measureDimension(int defaultSize, int measureSpec)
    {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        }
        else if(specMode == MeasureSpec.AT_MOST)
        {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    /**
     * The points here ignore padding; the offsets below move each label by the same padding
     * differences onDraw uses for the grid.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        points.clear();
        Point topPoint = new Point(centerX, centerY - radius);
        for(int i=0;i<sideCount;i++){
            // A negative angle moves clockwise on screen. With 4 sides, radius 100 and center
            // (200,200) the points are (200,100), (300,200), (200,300) and (100,200).
            Point point = rotatePoint(topPoint, -getAngleStep() * i, radius);
            points.add(point);
        }

        if(vertexViews.size()==0)
        {
            return;
        }
        // Runs sideCount times, so a shorter vertexViews list throws.
        for(int i=0;i<points.size();i++){
            View child = vertexViews.get(i);
            int cHeight = child.getMeasuredHeight();
            int cWidth = child.getMeasuredWidth();
            Point point = points.get(i);

            // The label starts out centered horizontally on the vertex, with its top edge at the
            // vertex.
            int cl = point.x - cWidth / 2 + getPaddingLeft() - getPaddingRight();
            int ct = point.y + getPaddingTop() - getPaddingBottom();
            Log.d("RadarView","X:"+(point.x-centerX)+"Y:"+(point.y-centerY));
            //这里规定第一个child就是第一条边
            if(point.x-centerX==0) { //与圆心在x轴相同的情况,文字显示到上下
                // A point straight below the center puts the label margin px under it; a point
                // above puts the label's bottom margin px over it.
                if(point.y-centerY>0)
                    ct=ct+margin;
                else {  //上面
                    ct =ct-(margin+cHeight);
                }
            }else if(point.x-centerX>0) {   //在右侧
                // On the right the label's left edge sits margin px right of the vertex, centered
                // vertically.
                cl=cl+cWidth/2+margin;
                ct=ct-cHeight/2;
            }else{  //在左侧
                // On the left the label's right edge sits margin px left of the vertex.
                cl=cl-cWidth/2-margin;
                ct=ct-cHeight/2;
            }
            child.layout(cl, ct, cl + cWidth, ct + cHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.canvas=canvas;
        // The grid moves by padLeft - padRight and padTop - padBottom, the same shift onLayout
        // gives the labels.
        centerX = getMeasuredWidth() / 2 + getPaddingLeft() - getPaddingRight();
        centerY = getMeasuredHeight() / 2 + getPaddingTop() - getPaddingBottom();
        //画蜘蛛网
        for(int i=0; i < 3; i++){   //三层网
            // Integer division comes first, so radius 100 gives rings of 33, 66 and 99 px.
            int r = (int) (radius / 3 * (i + 1));
            Point top_point = new Point(centerX, centerY - r);
            Path path = buildPolygonPath(top_point, sideCount, r);

            paint.setColor(sideColor);
            canvas.drawPath(path, paint);
        }

        //画轴线
        Point topPoint = new Point(centerX, centerY - radius);
        for(int i=0;i<sideCount;i++){
            Point point = rotatePoint(topPoint, -getAngleStep() * i, radius);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(point.x, point.y);
            canvas.drawPath(path, paint);
        }

        //画数据
        if(dataValues == null || dataValues.size() == 0)
            return;
        for(int i = 0; i < dataValues.size(); i++){
            Path path = buildDataPath(radius, dataValues.get(i));

            // A null entry keeps the paint's previous color; a list shorter than dataValues
            // throws.
            if(dataColors.get(i) != null)
                paint.setColor(dataColors.get(i));
            paint.setStyle(Paint.Style.FILL);

            canvas.drawPath(path, paint);
        }
        // Restoring STROKE makes the next draw outline the grid again instead of filling it.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Treats center as the polygon's top vertex and adds the other sideCount - 1 vertices
     * clockwise. With one side or fewer the path holds only the starting point.
     */
    private Path buildPolygonPath(Point center, int sideCount, int radius){
        Path path = new Path();
        path.moveTo(center.x, center.y);
        //画正多变形和内圆
        for(int i = 1;i < sideCount;i++){
            Point point = rotatePoint(center, -getAngleStep() * i, radius);
            path.lineTo(point.x, point.y);
        }
        path.close();

        return path;
    }

    //计算点所在的位置
    private Path buildDataPath(int radius, List<Double> dataValues){
        // Each value is scaled by 0.1 * radius, so with radius 100 a value of 5 lies 50 px from
        // the center. Values above 10 reach past the outer ring, and an empty series throws on
        // get(0).
        Path path = new Path();
        Point first = new Point(centerX, (int)(centerY - dataValues.get(0)*0.1 * radius) );//虽然为正数，但由于向上为坐标负数，所以需减
        path.moveTo(first.x, first.y);
        //计算各点
        for(int i = 1;i < dataValues.size();i++){
            Point start = new Point(centerX, (int) (centerY - dataValues.get(i)*0.1 * radius));
            // start is the top of a circle whose radius is this vertex's own distance, so rotating
            // it gives vertex i at that distance.
            Point end = rotatePoint(start, -getAngleStep() * i, (int)(dataValues.get(i) * radius * 0.1));
            path.lineTo(end.x, end.y);
        }
        path.close();

        return path;
    }

    /**
     * Six sides give π/3 between vertices.
     */
    private double getAngleStep(){//定义每个角点间的夹角
        return Math.PI * 2 / sideCount;
    }

    /**
     * 旋转点（ 绕圆心）
     */
    private Point rotatePoint(Point center, double angle, int r) {
        // Treats the given point as the top of a circle of radius r centered r px below it, and
        // returns the point at angle on that circle. The int casts truncate.
        Point point = new Point();
        point.x = (int)(center.x - r * Math.sin(angle));
        point.y = (int)((center.y + r) - r * Math.cos(angle));

        return point;
    }

    /**
     * Adding 0.5 rounds half up: 50 dp at density 3 gives 150.
     */
    private int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
