/*
 * Sizes an instrument choice block so three fit across the screen after a fixed margin, with
 * height tied to width at a fixed ratio.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.ISelectorBlockImpl;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * @类说明：乐器选择Impl
 */
public class ISelectorInstrumentPickImpl extends ISelectorBlockImpl {
    public ISelectorInstrumentPickImpl(Context context, String text) {
        super(context, text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 1080 px screen with a 150 px margin gives (1080 − 150) / 3 = 310 px wide,
        // and 310 / 2.455 truncates to 126 px high. Both specs are EXACTLY, so the parent's
        // constraints are ignored.
        int width = (DisplayUtilDoNotUseEverAgin.getScreenWidth(getContext())- DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_50))/3;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)(width/2.455), MeasureSpec.EXACTLY));
    }
}
