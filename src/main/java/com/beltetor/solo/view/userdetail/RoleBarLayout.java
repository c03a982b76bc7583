/*
 * Row view with a colored arc button on the left, a text on the right and an optional arrow. It is
 * built by inflating its layout into itself on a white background, and callers style it through
 * the setters after construction.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ArcButton;

class RoleBarLayout extends RelativeLayout {
    private ArcButton leftButton;
    private TextView rightText;
    private View arrowView;

    public RoleBarLayout(Context context) {
        this(context, null);
    }

    public RoleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.role_bar_layout, this);
        leftButton = (ArcButton) findViewById(R.id.btn_left);
        rightText = (TextView) findViewById(R.id.tv_right);
        arrowView = findViewById(R.id.iv_arrow_right);
        this.setBackgroundColor(Color.WHITE);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * hexColor is given without the leading '#': "FF8800" becomes "#FF8800". Any value
     * Color.parseColor rejects, null included, throws IllegalArgumentException.
     */
    public void setLeftButtonStyle(String hexColor, String displayText) {
        leftButton.setText(displayText);
        leftButton.setBtnColor(Color.parseColor("#" + hexColor));
    }

    /**
     * Applies the button color and text first, then the text color, which uses the same format
     * without a '#'.
     */
    public void setLeftButtonStyleWithTextColor(String hexColor, String displayText, String textColor) {
        setLeftButtonStyle(hexColor, displayText);
        leftButton.setTextColor(Color.parseColor("#" + textColor));
    }

    public void setRightText(String righttext) {
        rightText.setText(righttext);
    }
}
