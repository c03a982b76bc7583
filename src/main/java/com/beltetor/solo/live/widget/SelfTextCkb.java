/*
 * Row view showing a text label and a CheckBox that act as one clickable unit. init inflates the
 * layout and reads the label from the content attribute; because onInterceptTouchEvent takes every
 * touch, taps reach this layout's own click listener, and the check state changes only through
 * setChecked.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class SelfTextCkb extends RelativeLayout {

    private TextView contentText;
    private String content;
    private CheckBox checkBox;

    public SelfTextCkb(Context context) {
        this(context, null);
    }

    public SelfTextCkb(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The id is stored as the view tag, so one shared listener can tell rows apart through
     * v.getTag().
     */
    public void setTagAndClickListener(int id, View.OnClickListener onClickListener) {
        setTag(id);
        setOnClickListener(onClickListener);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.self_text_ckb, this);
        contentText = (TextView) findViewById(R.id.tv_content);
        checkBox = (CheckBox) findViewById(R.id.ckb_choose);
        //读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfTextCkb);
        // Null when the attribute is absent, which leaves the label empty.
        content = typedArray.getString(R.styleable.SelfTextCkb_content);
        typedArray.recycle();

        contentText.setText(content);
    }

    public void setContent(String static_str) {
        contentText.setText(static_str);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean getChecked() {
        return checkBox.isChecked();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps the CheckBox from toggling on its own; the caller's
        // listener decides and calls setChecked.
        return true;
    }
}
