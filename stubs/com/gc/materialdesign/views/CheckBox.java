// Stand-in for the MaterialDesign (navasmdc) library: a check box (drawn as the platform one) and
// the listener type the app reports check changes through.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public interface OnCheckListener {
        void onCheck(CheckBox checkBox, boolean isChecked);
    }

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
