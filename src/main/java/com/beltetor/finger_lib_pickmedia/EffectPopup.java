/*
 * Builds a full-width popup from the effect_popup layout and shows it at a location the caller
 * chooses. Its height is the given camera height minus a base margin, and its hide button closes
 * it through onClick. The popup is focusable, and touches outside it do not dismiss it.
 */
package com.beltetor.finger_lib_pickmedia;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;

public class EffectPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Activity activity;
    private ViewGroup parentContainer;
    private ViewGroup effectIconContainer;

    public EffectPopup(Activity activity, int cameraHeight) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) AppActivityTracker.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.effect_popup, null);
        view.findViewById(R.id.hide_btn).setOnClickListener(this);

        effectIconContainer = (ViewGroup) view.findViewById(R.id.effect_icon);
        ImageView btn = (ImageView) effectIconContainer.getChildAt(0);
        int iconSize = btn.getDrawable().getIntrinsicWidth();
        // Example: a camera height of 800 px with a base margin of 20 px gives a popup 780 px
        // tall.
        int popupHeight = cameraHeight - DisplayUtils.getDimensionPx(R.dimen.base_margin);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.popup_animation);
        // The background is a solid color resource, read through the application rather than the
        // activity passed in.
        popupWindow.setBackgroundDrawable(new ColorDrawable(AppActivityTracker.getApplication().getResources().getColor(R.color.h)));
        popupWindow.setFocusable(true);
    }

    public void show(View v, int gravity, int x, int y) {
        popupWindow.showAtLocation(v, gravity, x, y);
    }

    /**
     * This listener is registered only on the hide button, so any click that reaches here
     * dismisses the popup.
     */
    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
