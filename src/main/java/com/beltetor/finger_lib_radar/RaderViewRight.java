/*
 * LinearLayout that inflates a Raderview beside a legend column and passes data, colors and label
 * text on to it. initAttributes reads the RadarView attributes from this view's own attribute set
 * and writes them straight into the radar's public fields. It then swaps the radar's vertex labels
 * for my_text_view3 views. Each legend row takes its swatch color from the radar's dataColors by
 * index, so colors should be set before setRightLayout builds the rows.
 */
package com.beltetor.finger_lib_radar;

import com.beltetor.finger_lib_radar.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A Raderview with a legend column beside it, inflated from radarview_right. Both
 * constructors set up these children.
 */
public class RaderViewRight extends LinearLayout
{
    /**
     * Legend column; initAttributes gives it a 15 dp divider between neighboring rows.
     */
    private LinearLayout rightLayout;
    private Raderview radarView;

    /**
     * setDataValues may change sideCount to the size of the first series. resetSideViews then
     * rebuilds the labels from my_text_view3 to match. leftStrs needs at least sideCount entries,
     * or get throws.
     */
    public void setData(List<List<Double>> dataValues,List<String> leftStrs)
    {
        radarView.setDataValues(dataValues);
        resetSideViews();

        //设置
        setVertexLayout(leftStrs);
    }

    public void setDataColors(List<Integer> dataColors)
    {
        radarView.setDataColors(dataColors);
        radarView.postInvalidate();
    }

    /**
     * 提供自定义的view
     * @param list
     */
    public void setCostomVertexLayout(List<View> list)
    {
        // This replaces the radar's children and the tracked label views with the given views.
        radarView.removeAllViews();
        radarView.vertexViews.clear();
        // The radar's onLayout places one view per vertex by index, so the list needs at least
        // getSideCount() views.
        for(int i=0;i<list.size();i++)
        {
            radarView.addView(list.get(i));
            radarView.vertexViews.add(list.get(i));
        }
    }

    /**
     * Each vertex view must contain a tv_name TextView. leftStrs must cover every index below
     * getSideCount().
     */
    public void setVertexLayout(List<String> leftStrs)
    {
        for(int i=0;i<radarView.getSideCount();i++)
        {
            View rootView=radarView.vertexViews.get(i);
            TextView nameView=(TextView)rootView.findViewById(R.id.tv_name);
            nameView.setText(leftStrs.get(i));
        }
    }

    /**
     * Replaces the legend rows with the given views and leaves the radar's colors untouched.
     */
    public void setCostomRightLayout(List<View> list)
    {
        rightLayout.removeAllViews();
        for(int i=0;i<list.size();i++)
        {
            rightLayout.addView(list.get(i));
        }
    }

    /**
     * 右边说明列表
     * @param rightStrs
     */
    public void setRightLayout(List<String> rightStrs)
    {
        rightLayout.removeAllViews();
        for(int i=0;i<rightStrs.size();i++)
        {
            // With a null root the inflated row has no parent yet; it is added to rightLayout
            // below.
            View rootView=inflate(getContext(),R.layout.radarview_right_view,null);
            View colorView=rootView.findViewById(R.id.view_color);
            // Needs a color at index i for every legend string. The radar's default list has five.
            colorView.setBackgroundColor(radarView.getDataColors().get(i));
            TextView nameView=(TextView)rootView.findViewById(R.id.tv_name);
            nameView.setText(rightStrs.get(i));
            //先从父布局移除
            if(rootView!=null)
            {
                ViewGroup parentView=(ViewGroup)rootView.getParent();
                if (parentView != null)
                {
                    parentView.removeView(rootView);
                }
            }
            rightLayout.addView(rootView);
        }
    }

    /**
     * Builds the children with the default attribute values.
     */
    public RaderViewRight(Context context)
    {
        // With null attributes the radar gets the defaults: 6 sides, gray lines, 5 px width, 10 px
        // margin and a 50 dp radius.
        super(context);
        initAttributes(null);
    }

    public RaderViewRight(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
    }


    private void initAttributes(AttributeSet attrs)
    {
        // Attaches the inflated layout to this view; the layout must define raderView and
        // linearlayout.
        LayoutInflater.from(getContext()).inflate(R.layout.radarview_right, this, true);
        radarView=(Raderview)findViewById(R.id.raderView);
        rightLayout=(LinearLayout)findViewById(R.id.linearlayout);
        // The drawable only sets the divider size, 1 by 15 dp, so SHOW_DIVIDER_MIDDLE leaves that
        // gap between legend rows.
        GradientDrawable drawable=new GradientDrawable();
        drawable.setSize(1,dpToPx(getContext(),15));
        rightLayout.setDividerDrawable(drawable);
        rightLayout.setShowDividers(SHOW_DIVIDER_MIDDLE);
        // These values overwrite what the inner Raderview read from its own attributes, so
        // attributes set on this view take precedence.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RadarView);
        radarView.sideCount = ta.getInt(R.styleable.RadarView_tt_sideCount, 6);
        radarView.sideColor = ta.getColor(R.styleable.RadarView_tt_sideColor, Color.GRAY);
        radarView.sideWidth = ta.getDimensionPixelSize(R.styleable.RadarView_tt_sideWidth, 5);
        radarView.margin = ta.getDimensionPixelSize(R.styleable.RadarView_tt_margin, 10);
        radarView.radius = ta.getDimensionPixelSize(R.styleable.RadarView_tt_radius,
            dpToPx(getContext(), 50));
        ta.recycle();

        // Rebuilds the labels so their count matches the sideCount just read.
        resetSideViews();
    }

    /**
     * Same steps as the radar's own rebuild but with my_text_view3; vertexViews stays in child
     * order.
     */
    private void resetSideViews(){
        radarView.removeAllViews();
        radarView.vertexViews.clear();

        for(int i=0;i<radarView.getSideCount();i++)
        {
            View rootView=inflate(getContext(),R.layout.my_text_view3,null);
            if(rootView!=null)
            {
                ViewGroup parentView=(ViewGroup)rootView.getParent();
                if (parentView != null)
                {
                    parentView.removeView(rootView);
                }
                radarView.addView(rootView);
                radarView.vertexViews.add(rootView);
            }
        }
    }

    /**
     * super.onMeasure first measures the children as a LinearLayout; the loop below then measures
     * each child again against this view's specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;  //宽度
        int height = 0;  //高度
        int cCount = getChildCount();  //子View个数
        View childView = null;
        for (int i = 0; i < cCount; i++)
        {
            childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            if(i == 0) {
                height = childView.getMeasuredHeight();  //设置高度为第一个的
            }
            int cWidth = childView.getMeasuredWidth();

            width += cWidth;  //宽度为所有子View的总和
        }

        // Each padding is counted once.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // For a 400x300 radar, a 120x200 legend and 8 px padding on each side, the wanted size is
        // 536x316 before the spec is applied.
        setMeasuredDimension(measureDimension(width, widthMeasureSpec), measureDimension(height, heightMeasureSpec));
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the wanted size (536 against 500 gives 500), and
     * UNSPECIFIED keeps the wanted size.
     */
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
     * Adding 0.5 rounds half up: 15 dp at density 2.75 is 41.25 + 0.5, which truncates to 41.
     */
    private int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
