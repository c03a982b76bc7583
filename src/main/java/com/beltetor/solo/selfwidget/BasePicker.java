package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.solo.host.R;

/**
 * Bottom sheet dialog for pickers: full screen width, at the bottom of the screen, sliding in.
 * Subclasses set their content view in their constructor or onCreate.
 */
public class BasePicker extends Dialog {

    public BasePicker(Context context) {
        super(context, R.style.picker_dialog);
    }

    public BasePicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.popup_animation);
        }
        setCanceledOnTouchOutside(true);
    }
}
