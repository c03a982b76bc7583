/*
 * A centered, large-text tips label with a fixed background, showing one character for the index
 * entity it is given.
 */
package com.beltetor.finger_lib_indexbar;

import com.beltetor.finger_lib_indexbar.R;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultIndexBarTips extends TextView implements IndexTipsSetter {

    public DefaultIndexBarTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextSize(30);
        setBackgroundResource(R.mipmap.index_tab_content_indexbar_tips_bg);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(IndexEntity entity) {
        String title = entity.getTitle();
        // Keeps the title's last character, e.g. "AB" shows "B"; the title must not be empty.
        super.setText(title.substring(title.length() - 1, title.length()));
    }
}
