/*
 * Caps a RecyclerView's height at a maxHeight read from XML by turning the parent's height
 * constraint into an AT_MOST spec no larger than the cap, then letting RecyclerView measure its
 * content within it. A cap of 0 or below leaves measuring unchanged.
 */
package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.instrument.dictionary.R;

/**
 * 具有 高度上限 的 RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Stays 0 when built from code, since only the XML constructors call initialize, so no cap
     * applies.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        return super.showContextMenuForChild(originalView);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }


    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Falls back to the current value, 0, when the attribute is absent.
        mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int measuredHeightSpec;
        if (mMaxHeight > 0) {
            // The parent's height is limited to the cap. With a 300px cap and a parent
            // offering EXACTLY 500px, the view measures at most 300px.
            int cap = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? mMaxHeight : Math.min(mMaxHeight, MeasureSpec.getSize(heightSpec));
            // AT_MOST lets shorter content shrink the view below the cap, even when the parent
            // asked for an exact size.
            measuredHeightSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        } else {
            measuredHeightSpec = heightSpec;
        }
        super.onMeasure(widthSpec, measuredHeightSpec);
    }
}
