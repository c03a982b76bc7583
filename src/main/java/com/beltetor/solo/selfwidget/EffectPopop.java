/*
 * Builds a non-modal PopupWindow from the effect_popup layout; the window is closed by a click on
 * its hide button. Every child of the label container is given the intrinsic width of the drawable
 * in the first child of the effect icon container, so the labels match that icon's width. The
 * height passed in, minus the base margin, becomes the window height, and callers open it through
 * showAtLocation.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class EffectPopop implements View.OnClickListener {
    private Activity parent;
    private PopupWindow window;

    private ViewGroup labelContainer;
    private ViewGroup effectIconContainer;

    public EffectPopop(Activity parent, int height) {
        this.parent = parent;
        LayoutInflater inflater = (LayoutInflater) AppActivityTracker.getApplication()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.effect_popup, null);
        layout.findViewById(R.id.hide_btn).setOnClickListener(this);
        labelContainer = (ViewGroup) layout.findViewById(R.id.label_container);
        effectIconContainer = (ViewGroup) layout.findViewById(R.id.effect_icon);

        // This expects the first child of effect_icon to be an ImageView with a drawable; the
        // drawable's intrinsic width sets the label width.
        ImageView contentView = (ImageView) effectIconContainer.getChildAt(0);
        Drawable d = contentView.getDrawable();
        int width = d.getIntrinsicWidth();

        int count = labelContainer.getChildCount();
        // For example, an intrinsic width of 120 px makes every label 120 px wide.
        for (int i = 0; i < count; i++) {
            View v = labelContainer.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
        }

        // calculate the popup's height
        height -= DisplayUtils.getDimensionPx(R.dimen.base_margin);
        // For example, a height of 800 px and a base_margin of 16 px give a window 784 px tall and
        // as wide as the screen.
        window = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                height, false);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popup_animation);
        ColorDrawable background = new ColorDrawable(AppActivityTracker.getApplication().getResources()
                .getColor(R.color.h));
        window.setBackgroundDrawable(background);
        // With a background drawable set and focus enabled, the popup takes key input, so the back
        // key can close it.
        window.setFocusable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        // The only registered view is hide_btn, so any click here closes the popup.
        window.dismiss();
    }
}
