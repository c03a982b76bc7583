/*
 * A RelativeLayout that inflates finger_action_bar into itself and keeps handles to its center,
 * left and right text views and its left and right image views. Both constructors inflate first.
 * The attribute constructor then reads the FingerActionBar styleable for texts, images and bold
 * flags and applies them through the public setters, so the fields must be set before any setter
 * runs. Callers can later change texts and images, attach click listeners or reach the child views
 * through the getters.
 */
package com.beltetor.finger_lib_actionbar;

import com.beltetor.finger_lib_actionbar.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义Action Bar
 */
public class FingerActionBar extends RelativeLayout {
    /**
     * initViews fills all five view fields; they are null until it runs.
     */
    private TextView centerTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView leftImageView;
    private ImageView rightImageView;

    public FingerActionBar(Context context) {
        super(context);
        // A bar created from code gets no attributes, so it keeps whatever text, images and
        // typefaces its layout sets.
        initViews(context);
    }

    public FingerActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        // attrs can be null when the bar is created from code, so styled attributes are read only
        // when present.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FingerActionBar);
            String centerText = typedArray.getString(R.styleable.FingerActionBar_centerText);
            String leftText = typedArray.getString(R.styleable.FingerActionBar_leftText);
            String rightText = typedArray.getString(R.styleable.FingerActionBar_rightText);
            // 0 is the default for a missing image, and only ids above 0 are applied below.
            int leftImageId = typedArray.getResourceId(R.styleable.FingerActionBar_leftImage, 0);
            int rightImageId = typedArray.getResourceId(R.styleable.FingerActionBar_rightImage, 0);


            // A missing text attribute leaves the layout's own text in place instead of clearing
            // it.
            if (centerText != null) {
                this.setCenterText(centerText);
            }

            if (leftText != null) {
                this.setLeftText(leftText);
            }

            if (rightText != null) {
                this.setRightText(rightText);
            }

            if (leftImageId > 0) {
                this.setLeftImage(leftImageId);
            }

            if (rightImageId > 0) {
                this.setRightImage(rightImageId);
            }

            // Center text defaults to bold and the side texts to normal; each flag maps to 1
            // (Typeface.BOLD) or 0 (Typeface.NORMAL).
            int centerTextBold = typedArray.getBoolean(R.styleable.FingerActionBar_centerTextBold, true) ? 1 : 0;
            int leftTextBold = typedArray.getBoolean(R.styleable.FingerActionBar_leftTextBold, false) ? 1 : 0;
            int rightTextBold = typedArray.getBoolean(R.styleable.FingerActionBar_rightTextBold, false) ? 1 : 0;

            // Unlike the texts, the typefaces are set whenever attrs exist, replacing any typeface
            // from the layout.
            this.centerTextView.setTypeface(Typeface.defaultFromStyle(centerTextBold));
            this.leftTextView.setTypeface(Typeface.defaultFromStyle(leftTextBold));
            this.rightTextView.setTypeface(Typeface.defaultFromStyle(rightTextBold));

        }
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so findViewById
        // below searches among them.
        inflate(context, R.layout.finger_action_bar, this);
        this.centerTextView = (TextView) findViewById(R.id.tv_center_text);
        this.leftTextView = (TextView) findViewById(R.id.tv_left_text);
        this.rightTextView = (TextView) findViewById(R.id.tv_rigth_text);
        this.leftImageView = (ImageView) findViewById(R.id.iv_left_image);
        this.rightImageView = (ImageView) findViewById(R.id.iv_rigth_image);
    }


    public void setCenterText(String centerText) {
        this.centerTextView.setText(centerText);
    }

    public void setLeftImage(int imageId) {
        this.leftImageView.setImageResource(imageId);
    }

    public void setRightImage(int imageId) {
        this.rightImageView.setImageResource(imageId);
    }

    public void setLeftText(String leftText) {
        this.leftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        this.rightTextView.setText(rightText);
    }

    /**
     * Each listener goes on one child view only, so a click elsewhere on the bar reaches none of
     * them.
     */
    public void setRightImageClickListener(View.OnClickListener listener) {
        this.rightImageView.setOnClickListener(listener);
    }

    public void setLeftImageClickListener(View.OnClickListener listener) {
        this.leftImageView.setOnClickListener(listener);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        this.rightTextView.setOnClickListener(listener);
    }

    public void setLeftTextClickListener(View.OnClickListener listener) {
        this.leftTextView.setOnClickListener(listener);
    }

    /**
     * The getters return the live child views, so changes made to them show on the bar at once.
     */
    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }
}
