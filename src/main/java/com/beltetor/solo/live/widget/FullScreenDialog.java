package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.beltetor.solo.R;

/**
 * Dialog without a title whose window covers the whole screen on a transparent background, so the
 * content view decides what is dimmed or shown.
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        this(context, R.style.fullScreenDialog);
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
