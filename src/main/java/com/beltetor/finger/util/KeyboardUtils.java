/*
 * Shows and hides the soft keyboard through the InputMethodManager system service, aimed at an
 * EditText or at the activity's focused view.
 */
package com.beltetor.finger.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboardDelayed(final Context context, final EditText editText) {
        // Moves the cursor to the end of the existing text, then asks for the keyboard 300 ms
        // later from the view's message queue, using SHOW_FORCED.
        editText.setSelection(editText.length());
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
    }

    public static void hideSoftInput(Context context, EditText editTxt) {
        if (editTxt != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hiding works through the view's window token, so the EditText has to be attached
                // to a window; a null EditText does nothing.
                imm.hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
            }
        }
    }

    public static void hideSoftInputForActivity(Activity activity) {
        // With no focused view in the activity there is no window token to use, and nothing is
        // hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
