/*
 * Styles a small centered text label with fixed size, padding, color and background, and marks
 * selection by fading it. Selection state changes go through onSelect and onNormal, which call the
 * parent's handling first and then set the alpha.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.ISelectorDefaultTextImpl;

/**
 * @类说明：标签
 */
public class ISelectorLabelImpl extends ISelectorDefaultTextImpl{
    public ISelectorLabelImpl(Context context, String text) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setText(text);
        // The same text is both shown and bound as the label's data.
        bindData(text);
        int paddingVertical = DisplayUtils.getDimensionPx(R.dimen.dp_4);
        int paddingH = DisplayUtils.getDimensionPx(R.dimen.dp_6);
        setPadding(paddingH, paddingVertical,paddingH, paddingVertical);
        setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        setBackgroundResource(R.drawable.cor_rect_1_gray_model);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing to the parent's measuring; the label keeps its wrap-content size from the
        // given specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // Selected labels drop to 30% opacity and onNormal restores full opacity, so both
        // overrides must stay paired.
        setAlpha(0.3f);
    }

    @Override
    public void onNormal() {
        super.onNormal();
        setAlpha(1.0f);
    }
}
