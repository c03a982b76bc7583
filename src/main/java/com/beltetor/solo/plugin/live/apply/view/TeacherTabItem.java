/*
 * Shows one tab as a text label with an indicator image. Every constructor inflates the same
 * layout, and select and deselect switch the indicator's visibility and the label colour between
 * two host colours.
 */
package com.beltetor.solo.plugin.live.apply.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;

public class TeacherTabItem extends RelativeLayout {

    private TextView descView;
    private ImageView indicator;

    public TeacherTabItem(Context context) {
        super(context);
        initView(context);
    }

    public TeacherTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TeacherTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_teacher_tab_item,this);
        descView= (TextView) findViewById(R.id.tv_desc);
        indicator= (ImageView) findViewById(R.id.iv_indicator);
    }

    public void setDesc(String desc){
        descView.setText(desc);
    }

    /**
     * Overload for styled text, so spans on the label are kept.
     */
    public void setDesc(SpannableString desc){
        descView.setText(desc);
    }

    /**
     * Changes only this item; the state of other tabs is untouched.
     */
    public void select(){
        indicator.setVisibility(VISIBLE);
        descView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
    }

    /**
     * Hides the indicator rather than making it invisible, so it takes no layout space.
     */
    public void deselect(){
        indicator.setVisibility(GONE);
        descView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor));
    }
}
