/*
 * Calls PopupWindow's declared setTouchModal(boolean) through reflection, after making it
 * accessible. A null window is ignored, and any reflection failure is only printed.
 */
package com.beltetor.solo.utils;

import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class PopupWindowUtils {

    @SuppressWarnings("JavaReflectionMemberAccess")
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (popupWindow == null) {
            return;
        }

        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
