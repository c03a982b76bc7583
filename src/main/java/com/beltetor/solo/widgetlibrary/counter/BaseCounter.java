package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * Icon plus count. The selected state is passed to the icon, so a selector drawable shows the
 * active icon. A count of 0 shows the zero text (empty unless setCountText was called).
 */
public abstract class BaseCounter extends LinearLayout {

    protected ImageView iconView;

    protected TextView countView;

    protected long count;

    protected String zeroText = "";

    public BaseCounter(Context context) {
        super(context);
        init(context);
    }

    public BaseCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(getCounterOrientation());
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(getIconResId());
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.counter_text_color));
        countView.setSingleLine(true);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int gap = DisplayUtilDoNotUseEverAgin.dp2px(context, 4);
        if (getCounterOrientation() == HORIZONTAL) {
            textParams.leftMargin = gap;
        } else {
            textParams.topMargin = gap;
        }
        addView(countView, textParams);
        showCount();
    }

    /**
     * HORIZONTAL puts the count right of the icon, VERTICAL below it.
     */
    protected abstract int getCounterOrientation();

    protected abstract int getIconResId();

    public void setCount(long count) {
        this.count = count;
        showCount();
    }

    public long getCount() {
        return count;
    }

    /**
     * Text shown instead of a 0 count.
     */
    public void setCountText(String zeroText) {
        this.zeroText = zeroText == null ? "" : zeroText;
        showCount();
    }

    protected void showCount() {
        if (count <= 0) {
            countView.setText(zeroText);
        } else if (count >= 10000) {
            countView.setText(String.format("%.1f万", count / 10000f));
        } else {
            countView.setText(String.valueOf(count));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        countView.setSelected(selected);
    }
}
