package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.NumberFormatter;

public class ItemCountView extends LinearLayout {
    private TextView tv_title;
    private ImageView iv_redPoint;
    private SelfAdaptTextView tv_count;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof SelfAdaptTextView) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                }
            }
        }
    }

    public ItemCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.self_count_view, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_redPoint = (ImageView) findViewById(R.id.iv_tiny_red_point);
        tv_count = (SelfAdaptTextView) findViewById(R.id.tv_count);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCountView);
        String countTitle = typedArray.getString(R.styleable.ItemCountView_countTitle);
        Integer defaultCount = typedArray.getInteger(R.styleable.ItemCountView_defaultCount, 0);
        typedArray.recycle();
        tv_title.setText(countTitle);
        tv_count.setText(NumberFormatter.formatCount(Long.parseLong("" + defaultCount)));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setCount(long count) {
        tv_count.setText(NumberFormatter.formatCount(count));
    }

    public void setCount(String count) {
        tv_count.setText(count);
    }

    public void setShowDot(boolean isShow) {
        iv_redPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
