/*
 * Shows a title bar with a center title, a left image that defaults to a return icon, a right
 * image and a right text slot inside a container. setView fills the title and images and routes
 * taps on both images through one shared listener to the ActionBarClick callback. setRight2 shows
 * the text slot and gives its container a separate listener, so it must be called after setView,
 * or setView will replace that listener.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.iconfonttextview.IconFontTextView;

public class FingerActionBar extends RelativeLayout {
    private TextView tv_center;
    private ImageView iv_left;
    private ImageView iv_right;
    private IconFontTextView iv_right2;
    private FrameLayout fl_rightContainer;

    /**
     * Left image used by the public setView.
     */
    int systemLeftRes = R.drawable.publish_return;
    private ActionBarClick barClick;

    public FingerActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.action_bar, this);
        tv_center = (TextView) findViewById(R.id.tv_center_text);
        iv_left = (ImageView) findViewById(R.id.iv_left_image);
        iv_right = (ImageView) findViewById(R.id.iv_rigth_image);
        iv_right2 = (IconFontTextView) findViewById(R.id.iv_right_text_2);
        fl_rightContainer = (FrameLayout) findViewById(R.id.fl_rightTextContainer);
    }

    /**
     * barClick must be non-null, because the shared listener calls it without a check.
     */
    private void setView(int leftId, String title, int rightId, ActionBarClick barClick) {
        this.barClick = barClick;
        tv_center.setText(title);
        iv_left.setImageResource(leftId);
        iv_right.setImageResource(rightId);
        iv_left.setOnClickListener(onClickListener);
        iv_right.setOnClickListener(onClickListener);
        fl_rightContainer.setOnClickListener(onClickListener);
    }

    public void setView(String title, int rightId, ActionBarClick barClick) {
        setView(systemLeftRes, title, rightId, barClick);
    }


    /**
     * Dispatches by view identity; taps on the right container match neither branch and do nothing
     * until setRight2 installs its own listener.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_left) {
                barClick.leftClick();
            } else if (v == iv_right) {
                barClick.RightClick();
            }
        }
    };

    public interface ActionBarClick {
        void leftClick();

        void RightClick();
    }

    /**
     * Returns the bar itself, not the text view that was just shown.
     */
    public View setRight2(int childTextRes, OnClickListener listener) {
        iv_right2.setText(childTextRes);
        iv_right2.setVisibility(View.VISIBLE);
        fl_rightContainer.setOnClickListener(listener);
        return this;
    }
}
