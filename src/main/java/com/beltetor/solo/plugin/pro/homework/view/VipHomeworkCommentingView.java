/*
 * Inflates one fixed layout into itself and adds no bound views or behaviour, so everything it
 * shows comes from that layout.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkCommentingView extends LinearLayout {

    private Context context;

    public VipHomeworkCommentingView(Context context) {
        this(context, null);
    }

    public VipHomeworkCommentingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkCommentingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(this.context).inflate(R.layout.vip_v_homework_mine_commenting, this);
    }
}
