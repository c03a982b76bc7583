/*
 * A rounded label, inflated from self_label_with_num, showing a name and a count. When unselected
 * it has a gray stroke background and secondary text color; when selected it has a red background
 * and white text. bind prepares it as a list item by setting the texts, the click listener and the
 * position tag.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

/**
 * 标签及标签后面数量,共有如下几种状态：
 * 1. 默认 灰色stroke
 * 2. 选中 红色
 */
public class LabelWithNum extends RelativeLayout {
    private TextView nameView, numView;

    public LabelWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelWithNum(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.self_label_with_num, this);
        nameView = (TextView) findViewById(R.id.tv_label_name);
        numView = (TextView) findViewById(R.id.tv_label_num);
        setBackgroundResource(R.drawable.cor_rect_2_stroke);
    }

    public void setLabel(String name, String num) {
        nameView.setText(name);
        numView.setText(num);
    }

    /**
     * Resets both text colors but not the background, so a label that was selected keeps its red
     * background until setUnselected is called.
     */
    public void bind(String name, String num, int position, OnClickListener listener) {
        nameView.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        numView.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        nameView.setText(name);
        numView.setText(num + "");
        setOnClickListener(listener);
        // Stores the position as an Integer tag, so the shared click listener can read it from the
        // clicked view.
        setTag(position);
    }

    /**
     * An overload taking a String, not View.setSelected(boolean), so View's own selected state is
     * left unchanged.
     */
    public void setSelected(String num) {
        setBackgroundResource(R.drawable.cor_rec_2_red);
        numView.setText(num);
        numView.setTextColor(getContext().getResources().getColor(R.color.white));
        nameView.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    public void setUnselected(String num) {
        setBackgroundResource(R.drawable.cor_rect_2_stroke);
        numView.setText(num);
        nameView.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        numView.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
    }

}
