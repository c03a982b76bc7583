/*
 * A BaseSelector laid out vertically and collapsed, with a black title of size 13, that also
 * reports clicks to an OnSkuChangeListener. setOnSkuChangeListener stores the listener with an
 * index that is passed back unchanged on every click. onClick lets the base class handle the click
 * first, then passes that stored index and the clicked view.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.BaseSelector;

public class SkuSelector extends BaseSelector {

    private OnSkuChangeListener listener;

    private int skuIndex;

    public interface OnSkuChangeListener {
        void onSkuChange(int index, View view);
    }

    public SkuSelector(Context context) {
        this(context, null);
    }

    public SkuSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setExpand(false);
        setTitleColor(DisplayUtils.getColorValue(R.color.blackColor));
        setTitleSize(13);
    }

    public void setOnSkuChangeListener(int skuIndex, OnSkuChangeListener onSkuChangeListener) {
        this.listener = onSkuChangeListener;
        this.skuIndex = skuIndex;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without a listener, a click is handled only by the base class.
        if (listener !=null){
            listener.onSkuChange(skuIndex,v);
        }
    }
}
