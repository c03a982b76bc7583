package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 类FNRadioGroup.java 筛选项用的单选组：按钮横向排列，放不下时换行。布局参数即RadioGroup.LayoutParams。
 */
public class FNRadioGroup extends WrapRadioGroup {

    public FNRadioGroup(Context context) {
        super(context);
    }

    public FNRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
