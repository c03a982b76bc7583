/*
 * A rounded-block text selector. Its text is 11sp and centered, and it is 80x30dp unless the
 * parent fixes a size. State changes swap the text color and background, and select and normal
 * forward the check state to an optional bound CheckBox listener.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.gc.materialdesign.views.CheckBox;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

/**
 * 样式是圆角矩形,选中红色,默认灰色
 */
public class ISelectorBlockImpl extends ISelectorDefaultTextImpl {

    private CheckBox.OnCheckListener checkListener;
    private CheckBox checkBox;

    public ISelectorBlockImpl(Context context, String data) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setText(data);
        // The bound data starts as the display string; IDrawerSelectorImpl rebinds it right after
        // this constructor returns.
        bindData(data);
    }

    /**
     * Either argument may be null. With no listener, onSelect and onNormal skip the callback.
     */
    public void bindCheckBox(CheckBox checkBox, CheckBox.OnCheckListener listener) {
        this.checkListener = listener;
        this.checkBox = checkBox;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an AT_MOST or UNSPECIFIED width becomes EXACTLY 80dp, while an EXACTLY width
        // from the parent is kept; the height is handled the same way with 30dp.
        widthMeasureSpec = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_80), MeasureSpec.EXACTLY) : widthMeasureSpec;
        heightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_30), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSelect() {
        super.onSelect();
        setTextColor(DisplayUtils.getColorValue(R.color.white));
        setBackgroundResource(R.drawable.cor_rect_1_red_fill);
        if (checkListener != null) {
            checkListener.onCheck(checkBox, true);
        }
    }

    @Override
    public void onNormal() {
        super.onNormal();
        setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        setBackgroundResource(R.drawable.cor_rect_1_gray_model);
        if (checkListener != null) {
            checkListener.onCheck(checkBox, false);
        }
    }

    @Override
    public void onDisable() {
        // Does not notify the listener and leaves the selected flag as it is.
        super.onDisable();
        setTextColor(DisplayUtils.getColorValue(R.color.color_7));
        setBackgroundResource(R.drawable.cor_rect_1_gray_fill);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Calls onNormal, so re-enabling deselects the block and reports false to the listener.
        onNormal();
    }
}
